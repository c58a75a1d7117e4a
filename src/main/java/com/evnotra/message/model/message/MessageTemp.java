package com.evnotra.message.model.message;

/**
 * A stored message of the user that the server doesn't have yet (being sent or failed). The path is
 * set for an image, whose caption is the message; the type is set once sending it failed.
 */
public class MessageTemp {

    private final String clientId;
    private final String matchId;
    private final String message;
    private final String path;
    private final TYPE type;
    private final long date;

    public MessageTemp(String clientId, String matchId, String message, String path, TYPE type, long date) {
        this.clientId = clientId;
        this.matchId = matchId;
        this.message = message;
        this.path = path;
        this.type = type;
        this.date = date;
    }

    public String getClientId() {
        return clientId;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getMessage() {
        return message;
    }

    public String getPath() {
        return path;
    }

    public TYPE getType() {
        return type;
    }

    public long getDate() {
        return date;
    }
}
