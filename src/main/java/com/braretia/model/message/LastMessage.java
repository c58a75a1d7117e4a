/*
 * Package-private Gson model for the latest message of a conversation, reached through Message. It
 * holds the raw fields and converts the origin string into an OrderSource when read.
 */
package com.braretia.model.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

class LastMessage implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("text_message")
    private String textMessage;

    @SerializedName("resource")
    private Resource resource;

    @SerializedName("read")
    private boolean read;

    @SerializedName("origin")
    private String origin;

    @SerializedName("attachment")
    private Attachment attachment;

    @SerializedName("formatted_date")
    private String formattedDate;

    public String getFormattedDate(){
        return formattedDate;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getTextMessage() {
        return textMessage;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Mapped on each read, so a null or unknown origin becomes SYSTEM.
     */
    public OrderSource getOrigin() {
        return OrderSource.getEnum(origin);
    }

    public Resource getResource() {
        return resource;
    }

    public String getId() {
        return id;
    }
}
