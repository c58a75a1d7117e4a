/*
 * Message attachment read by Gson from type and uri. Only the uri is exposed.
 */
package com.braretia.model.message;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Attachment {

    @SerializedName("type")
    private String type;

    @SerializedName("uri")
    private String url;

    public String getUri() {
        return url;
    }

    public String getFormattedUri(String oldValue, String newValue) {
        return url.replace(oldValue, newValue);
    }

}
