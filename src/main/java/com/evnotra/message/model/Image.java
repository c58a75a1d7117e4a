package com.evnotra.message.model;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An image of a message. A picked image has a local file path (uri), its place in the gallery and
 * the client id it is sent with; an image from the server has the URLs of its thumbnail and of its
 * original. Both keep their caption in text.
 */
public class Image implements Serializable {

    @SerializedName("url")
    private String url;

    @SerializedName("original")
    private String original;

    @SerializedName("text")
    private String text;

    private String uri;

    private int position;

    private String clientId;

    public Image(String uri, String subtitle, int position, String clientId) {
        this.uri = uri;
        this.text = subtitle;
        this.position = position;
        this.clientId = clientId;
    }

    /**
     * The local file path of a picked image.
     */
    public String getUri() {
        return uri;
    }

    public int getPosition() {
        return position;
    }

    public String getClientId() {
        return clientId;
    }

    public String getSubtitle() {
        return text;
    }

    public void setSubtitle(String subtitle) {
        this.text = subtitle;
    }

    public String getText() {
        return text;
    }

    public boolean hasText() {
        return !TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim());
    }

    /**
     * True for an image still on the device (not yet sent).
     */
    public boolean isLocalImage() {
        return !TextUtils.isEmpty(uri);
    }

    public String getImagePathForList() {
        return uri;
    }

    public Uri getImageFileUriForList() {
        return url == null ? null : Uri.parse(url);
    }

    public String getImageOriginalForZoom() {
        return original;
    }

    /**
     * Shown when the thumbnail fails to load: the original image.
     */
    public Uri getFailureImage() {
        return original == null ? null : Uri.parse(original);
    }
}
