package com.evnotra.commons.network.mqtt.configuration;

import retrofit2.Call;
import retrofit2.http.GET;

public interface MqttConfigurationService {

    /**
     * The broker's address, credentials and topics for the logged-in user.
     */
    @GET("/api/1/mqtt/configuration")
    Call<MqttConfig> getConfiguration();
}
