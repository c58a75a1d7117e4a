/*
 * Gson-mapped profile summary with a display name, an avatar value and the user's product count;
 * absent keys leave null or zero.
 */
package com.braretia.model.user;

import com.google.gson.annotations.SerializedName;

public class Profile {

    @SerializedName("name")
    private String name;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("numberOfProducts")
    private int numberOfProducts;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getNumberOfProducts() {
        return numberOfProducts;
    }
}
