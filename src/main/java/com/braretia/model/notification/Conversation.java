/*
 * Collects the messages received for one match under a single notification id, so repeated pushes
 * for that match grow one grouped notification.
 */
package com.braretia.model.notification;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

    private final List<String> messages;
    private final int notificationId;
    private final String matchId;

    public Conversation(int notificationId, String matchId, String message) {
        this.matchId = matchId;
        this.notificationId = notificationId;
        messages = new ArrayList<>();

        messages.add(message);
    }

    public void addMessage(String message) {
        messages.add(message);
    }

    public int getNotificationId() {
        return notificationId;
    }

    public int getMessageCount() {
        return messages.size();
    }

    /**
     * Returns the live list, so changes by callers alter this conversation; it always holds at
     * least the constructor's message.
     */
    public List<String> getMessages() {
        return messages;
    }

    public String getMatchId() {
        return matchId;
    }
}
