/*
 * Fetches the MQTT settings asynchronously through the Retrofit service and reports the outcome to
 * a listener. Each provide call enqueues a fresh request, and every request ends in exactly one
 * onConfiguration or onError.
 */
package com.evnotra.commons.network.mqtt.configuration;

import com.evnotra.commons.network.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Asks the server for the MQTT settings on every call, so a new login gets its own.
 */
public class MqttConfigurationProvider {

    private final MqttConfigurationService mqttConfigurationService;

    public interface OnMqttConfigurationListener {
        void onConfiguration(MqttConfig mqttConfig);

        void onError(Throwable throwable);
    }

    public MqttConfigurationProvider(MqttConfigurationService mqttConfigurationService) {
        this.mqttConfigurationService = mqttConfigurationService;
    }

    public void provide(final OnMqttConfigurationListener listener) {
        mqttConfigurationService.getConfiguration().enqueue(new BaseCallback<MqttConfig>() {
            @Override
            public void onResponse(Call<MqttConfig> call, Response<MqttConfig> response) {
                super.onResponse(call, response);
                MqttConfig mqttConfig = response.body();
                // Settings count only with an HTTP success, a body and a serverUri. A 200 whose
                // body lacks serverUri still goes to onError, as an IllegalStateException reading
                // "MQTT configuration: HTTP 200".
                if (response.isSuccessful() && mqttConfig != null && mqttConfig.getServerUri() != null) {
                    listener.onConfiguration(mqttConfig);
                } else {
                    listener.onError(new IllegalStateException("MQTT configuration: HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<MqttConfig> call, Throwable t) {
                super.onFailure(call, t);
                listener.onError(t);
            }
        });
    }
}
