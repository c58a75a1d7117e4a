package com.evnotra.message.model;

import com.google.gson.annotations.SerializedName;

/**
 * A message to send: its text, the client id it is sent and stored with until the server has it,
 * and, for an image, the image's local path. Serialized by Gson as the body of a text message.
 */
public class TempMessage {

    @SerializedName("text")
    private final String message;

    @SerializedName("client_id")
    private final String clientId;

    private final transient String path;

    public TempMessage(String message, String clientId) {
        this(message, clientId, null);
    }

    public TempMessage(String message, String clientId, String path) {
        this.message = message;
        this.clientId = clientId;
        this.path = path;
    }

    public String getMessage() {
        return message;
    }

    public String getClientId() {
        return clientId;
    }

    public String getPath() {
        return path;
    }
}
