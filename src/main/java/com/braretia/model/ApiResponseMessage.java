package com.braretia.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of an error reply: {"messages":[{"text":"..."}]}.
 */
public class ApiResponseMessage {

    @SerializedName("messages")
    private List<Message> messages;

    /**
     * Null when the reply carries no "messages" member.
     */
    public List<Message> getMessages() {
        return messages;
    }

    public static class Message {

        @SerializedName("text")
        private String text;

        public String getText() {
            return text;
        }
    }
}
