package com.evnotra.message.model;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An action offered under a message (a button or a carousel card). The value is the URL the action
 * opens.
 */
public class Interaction implements Serializable {

    public enum Event {
        ORDER_DETAIL, CHOICE, SUGGEST_CART, LINK
    }

    @SerializedName("label")
    private String label;

    @SerializedName("event")
    private Event event;

    @SerializedName("value")
    private String value;

    @SerializedName("picture")
    private String picture;

    public String getLabel() {
        return label;
    }

    public Event getEvent() {
        return event;
    }

    public String getInteractionValue() {
        return value;
    }

    public boolean isSuggestCart() {
        return event == Event.SUGGEST_CART;
    }

    /**
     * Null when the interaction has no picture.
     */
    public Uri getPictureUri() {
        return picture == null ? null : Uri.parse(picture);
    }
}
