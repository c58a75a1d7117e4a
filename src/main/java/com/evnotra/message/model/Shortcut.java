package com.evnotra.message.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A shortcut offered in the conversation. The path names the screen it opens.
 */
public class Shortcut implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("path")
    private String path;

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
