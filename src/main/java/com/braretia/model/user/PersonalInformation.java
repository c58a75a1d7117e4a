/*
 * Gson wrapper that reads a User from the "personalInformation" JSON key.
 */
package com.braretia.model.user;

import com.google.gson.annotations.SerializedName;

public class PersonalInformation {
    @SerializedName("personalInformation")
    private User user;

    public User getUser() {
        return user;
    }
}
