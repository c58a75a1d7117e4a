/*
 * Wires real-time messaging into a Dagger graph as singletons. RemoteConfig decides the
 * RealTimeMessageService: a wrapper around MqttConnection when MQTT is enabled, otherwise a
 * do-nothing service, and MqttTopicBroadcastReceiver is built on whichever was chosen. The
 * connection depends on a configuration provider backed by a Retrofit MqttConfigurationService and
 * on a callback built around an MqttBroadcast, which in turn receives the listener set contributed
 * by the SET-typed methods.
 */
package com.braretia.internal.di.modules;

import com.evnotra.commons.network.RestAdapter;
import com.evnotra.commons.network.ResultGson;
import com.evnotra.commons.network.mqtt.DefaultMqttCallback;
import com.evnotra.commons.network.mqtt.ExtendedMqttCallback;
import com.evnotra.commons.network.mqtt.MqttConnection;
import com.evnotra.commons.network.mqtt.MqttConnectionCallback;
import com.evnotra.commons.network.mqtt.MqttRealTimeMessageService;
import com.evnotra.commons.network.mqtt.RealTimeMessageService;
import com.evnotra.commons.network.mqtt.broadcast.MqttBroadcast;
import com.evnotra.commons.network.mqtt.broadcast.MqttBroadcastListener;
import com.evnotra.commons.network.mqtt.broadcast.MqttConnectionBroadcastManager;
import com.evnotra.commons.network.mqtt.broadcast.MqttTopicBroadcastReceiver;
import com.evnotra.commons.network.mqtt.configuration.MqttConfig;
import com.evnotra.commons.network.mqtt.configuration.MqttConfigurationProvider;
import com.evnotra.commons.network.mqtt.configuration.MqttConfigurationService;
import com.evnotra.message.infra.realtime.ConversationTopicMqttBroadcastListener;
import com.braretia.infra.realtime.PushTopicMqttBroadcastReceiver;
import com.braretia.infra.remoteconfig.RemoteConfig;

import dagger.Provides;

import java.util.Set;

import javax.inject.Singleton;

import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class MqttModule {

    /**
     * No-op RealTimeMessageService used when MQTT is disabled: connect, subscribe, unsubscribe and
     * disconnect all return immediately, so callers need no flag check.
     */
    private class EmptyRealTimeMessageService implements RealTimeMessageService {
        @Override
        public void connect() {
            // nothing
        }

        @Override
        public void subscribe(String topic) {
            // nothing
        }

        @Override
        public void unsubscribe(String topic) {
            // nothing
        }

        @Override
        public void disconnect() {
            // nothing
        }
    }

    @Provides
    @Singleton
    public MqttTopicBroadcastReceiver providesMqttTopicSubscriberBroadcastReceiver(RealTimeMessageService mqttConnection) {
        return new MqttTopicBroadcastReceiver(mqttConnection);
    }

    @Provides
    @Singleton
    public RealTimeMessageService providesRealTimeMessageService(MqttConnection mqttConnection, RemoteConfig config) {
        // The flag is read once, when the singleton is first created; MqttConnection is still
        // constructed as an argument in both branches.
        if (config.isMqttEnabled()) {
            return new MqttRealTimeMessageService(mqttConnection);
        } else {
            return new EmptyRealTimeMessageService();
        }
    }

    @Provides
    @Singleton
    public MqttConnection providesMqttConnection(MqttConfigurationProvider mqttConfigurationProvider, ExtendedMqttCallback mqttCallback) {
        return new MqttConnection(mqttConfigurationProvider, mqttCallback);
    }

    @Provides
    @Singleton
    public ExtendedMqttCallback providesMqttCallback(MqttBroadcast mqttBroadcast) {
        // Pairs a new MqttConnectionBroadcastManager with a DefaultMqttCallback built on the
        // shared MqttBroadcast.
        return new MqttConnectionCallback(new MqttConnectionBroadcastManager(), new DefaultMqttCallback(mqttBroadcast));
    }

    @Provides
    @Singleton
    public MqttConfigurationProvider providesMqttConfigurationProvider(MqttConfigurationService mqttConfigurationService) {
        return new MqttConfigurationProvider(mqttConfigurationService);
    }

    @Provides
    @Singleton
    public MqttConfigurationService providesMqttConfigurationService(RestAdapter.Builder restAdapterBuilder) {
        // The Gson converter is built from ResultGson configured for MqttConfig, so responses of
        // MqttConfigurationService are parsed through that setup rather than through a default
        // Gson.
        GsonConverterFactory converterFactory = GsonConverterFactory.create(new ResultGson().create(MqttConfig.class));
        return restAdapterBuilder.withFactory(converterFactory).build().create(MqttConfigurationService.class);
    }

    @Provides
    @Singleton
    public MqttBroadcast providesMqttBroadcast(Set<MqttBroadcastListener> listenerSet) {
        // Receives the Set assembled from the SET-typed methods; this module contributes two
        // listeners to it.
        return new MqttBroadcast(listenerSet);
    }

    /**
     * Type.SET adds this listener to the injected Set<MqttBroadcastListener> instead of binding
     * MqttBroadcastListener on its own.
     */
    @Provides(type = Provides.Type.SET)
    @Singleton
    public MqttBroadcastListener providesPushTopicMqttListener(RemoteConfig remoteConfig) {
        return new PushTopicMqttBroadcastReceiver(remoteConfig);
    }

    @Provides(type = Provides.Type.SET)
    @Singleton
    public MqttBroadcastListener providesConversationTopicMqttListener() {
        return new ConversationTopicMqttBroadcastListener();
    }

}
