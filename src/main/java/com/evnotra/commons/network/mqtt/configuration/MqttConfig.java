package com.evnotra.commons.network.mqtt.configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * The broker settings the server gives (GET /api/1/mqtt/configuration, inside "result"):
 * {"serverUri": "tcp://host:1883", "clientId": "...", "username": "...", "password": "...",
 * "topics": ["..."]}.
 */
public class MqttConfig {

    private String serverUri;
    private String clientId;
    private String username;
    private String password;
    private List<String> topics;

    public String getServerUri() {
        return serverUri;
    }

    public String getClientId() {
        return clientId;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    /**
     * The topics always listened to while connected; never null.
     */
    public List<String> getTopics() {
        return topics != null ? topics : new ArrayList<String>();
    }
}
