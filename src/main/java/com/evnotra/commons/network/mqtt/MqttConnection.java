package com.evnotra.commons.network.mqtt;

import com.evnotra.commons.network.mqtt.configuration.MqttConfig;
import com.evnotra.commons.network.mqtt.configuration.MqttConfigurationProvider;
import com.evnotra.commons.util.MyLog;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One connection to the MQTT broker. The broker's address, credentials and the topics always
 * listened to come from the server (MqttConfigurationProvider). Topics subscribed before the
 * connection is up are subscribed once it is.
 */
public class MqttConnection {

    private static final int QOS = 1;
    private static final long DISCONNECT_TIMEOUT = 2000;

    private final MqttConfigurationProvider mqttConfigurationProvider;
    private final ExtendedMqttCallback mqttCallback;
    private final Set<String> topics = new LinkedHashSet<>();

    private MqttAsyncClient client;
    private boolean connecting;

    public MqttConnection(MqttConfigurationProvider mqttConfigurationProvider, ExtendedMqttCallback mqttCallback) {
        this.mqttConfigurationProvider = mqttConfigurationProvider;
        this.mqttCallback = mqttCallback;
    }

    /**
     * Does nothing while connected, connecting or reconnecting by itself.
     */
    public synchronized void connect() {
        if (connecting || client != null) {
            return;
        }
        connecting = true;
        mqttConfigurationProvider.provide(new MqttConfigurationProvider.OnMqttConfigurationListener() {
            @Override
            public void onConfiguration(MqttConfig mqttConfig) {
                connect(mqttConfig);
            }

            @Override
            public void onError(Throwable throwable) {
                synchronized (MqttConnection.this) {
                    connecting = false;
                }
                MyLog.error("MQTT configuration not available", throwable);
            }
        });
    }

    private synchronized void connect(MqttConfig mqttConfig) {
        if (!connecting) {
            // disconnect() was called while the configuration was loading.
            return;
        }
        try {
            topics.addAll(mqttConfig.getTopics());

            final MqttAsyncClient mqttClient = new MqttAsyncClient(mqttConfig.getServerUri(), mqttConfig.getClientId(), new MemoryPersistence());
            mqttClient.setCallback(new ExtendedMqttCallback() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    synchronized (MqttConnection.this) {
                        if (client != mqttClient) {
                            // disconnect() came while this client was connecting, and could not
                            // close it then: it is closed now, and reconnects no more.
                            try {
                                mqttClient.disconnectForcibly(0, DISCONNECT_TIMEOUT, false);
                                mqttClient.close(true);
                            } catch (MqttException e) {
                                MyLog.error(e);
                            }
                            return;
                        }
                        // Every connect, the first and each automatic reconnect, sends the held
                        // topics: those subscribed while it reconnected reach the broker only now.
                        for (String topic : topics) {
                            subscribeAtBroker(topic);
                        }
                    }
                    mqttCallback.connectComplete(reconnect, serverURI);
                }

                @Override
                public void connectionLost(Throwable cause) {
                    mqttCallback.connectionLost(cause);
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) throws Exception {
                    mqttCallback.messageArrived(topic, message);
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                    mqttCallback.deliveryComplete(token);
                }
            });
            client = mqttClient;

            MqttConnectOptions options = new MqttConnectOptions();
            // The broker keeps the subscriptions while the client reconnects by itself.
            options.setAutomaticReconnect(true);
            options.setCleanSession(false);
            if (mqttConfig.getUsername() != null) {
                options.setUserName(mqttConfig.getUsername());
            }
            if (mqttConfig.getPassword() != null) {
                options.setPassword(mqttConfig.getPassword().toCharArray());
            }

            mqttClient.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    synchronized (MqttConnection.this) {
                        // connectComplete, called next, subscribes the topics, or closes the client
                        // if disconnect() came while it was connecting.
                        if (client == mqttClient) {
                            connecting = false;
                        }
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    synchronized (MqttConnection.this) {
                        connecting = false;
                        if (client == mqttClient) {
                            // A failed connection leaves nothing open; connect() starts over.
                            client = null;
                        }
                    }
                    MyLog.error("MQTT connection failed", exception);
                }
            });
        } catch (MqttException | IllegalArgumentException e) {
            connecting = false;
            close();
            MyLog.error(e);
        }
    }

    /**
     * Subscribing again to a topic already held is harmless, so a topic is sent to the broker on
     * every call made while connected.
     */
    public synchronized void subscribe(String topic) {
        topics.add(topic);
        if (isConnected()) {
            subscribeAtBroker(topic);
        }
    }

    public synchronized void unsubscribe(String topic) {
        if (topics.remove(topic) && isConnected()) {
            try {
                client.unsubscribe(topic);
            } catch (MqttException e) {
                MyLog.error(e);
            }
        }
    }

    /**
     * Leaves every topic and closes the connection.
     */
    public synchronized void disconnect() {
        connecting = false;
        if (isConnected() && !topics.isEmpty()) {
            try {
                client.unsubscribe(topics.toArray(new String[0]));
            } catch (MqttException e) {
                MyLog.error(e);
            }
        }
        topics.clear();
        close();
    }

    public synchronized boolean isConnected() {
        return client != null && client.isConnected();
    }

    private void subscribeAtBroker(String topic) {
        try {
            client.subscribe(topic, QOS);
        } catch (MqttException e) {
            MyLog.error(e);
        }
    }

    private void close() {
        if (client != null) {
            try {
                if (client.isConnected()) {
                    client.disconnect().waitForCompletion(DISCONNECT_TIMEOUT);
                }
                client.close(true);
            } catch (MqttException e) {
                MyLog.error(e);
            }
            client = null;
        }
    }
}
