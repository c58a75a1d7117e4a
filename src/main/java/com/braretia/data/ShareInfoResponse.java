/*
 * Gson reads the share link from the JSON "url" field, and getShareInfo returns it, or null when
 * the field was absent.
 */
package com.braretia.data;

import com.google.gson.annotations.SerializedName;

public class ShareInfoResponse {

    @SerializedName("url")
    private String url;

    public String getShareInfo() {
        return url;
    }

}
