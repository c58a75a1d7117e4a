/*
 * Gson model for a resource attached to a message. Only the URL read from resource_url is exposed.
 */
package com.braretia.model.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Resource implements Serializable {

    @SerializedName("resource_type")
    private String resourceType;

    @SerializedName("resource_url")
    private String url;

    public String getUrl() {
        return url;
    }

}
