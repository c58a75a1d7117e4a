/*
 * Holds the message, title and matchId strings read from a Bundle; Bundle.getString returns null
 * for any key that is absent.
 */
package com.braretia.model.notification;

import android.os.Bundle;

public class Message {

    private final String message;
    private final String title;
    private final String matchId;

    public String getMatchId() {
        return matchId;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public Message(Bundle bundle) {
        message = bundle.getString("message");
        title = bundle.getString("title");
        matchId = bundle.getString("matchId");
    }


}
