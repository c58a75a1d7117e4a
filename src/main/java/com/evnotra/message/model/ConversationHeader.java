package com.evnotra.message.model;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Title, subtitle and picture shown in the conversation's toolbar.
 */
public class ConversationHeader implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("picture")
    private String picture;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Null when the header has no picture.
     */
    public Uri getPictureUri() {
        return picture == null ? null : Uri.parse(picture);
    }
}
