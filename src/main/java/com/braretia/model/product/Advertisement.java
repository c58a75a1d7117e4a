/*
 * Gson model of an advertisement with banner URL, title and name; it is Serializable so a Product
 * that contains one can be serialized too.
 */
package com.braretia.model.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Advertisement implements Serializable {

    @SerializedName("banner_url")
    private String bannerURL;

    @SerializedName("title")
    private String title;

    @SerializedName("name")
    private String name;

    public String getBannerURL() {
        return bannerURL;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }
}
