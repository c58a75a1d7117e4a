/*
 * Parsed response pairing the user's personal information, under "result", with an unread
 * conversation count.
 */
package com.braretia.model.user;

import com.google.gson.annotations.SerializedName;

public class PersonalInformationResult {
    @SerializedName("result")
    private PersonalInformation personalInformation;
    @SerializedName("unreadConversationsCount")
    private long unreadConversationsCount;

    /**
     * Unwraps the nested PersonalInformation and returns its User.
     */
    public User getUser() {
        return personalInformation.getUser();
    }

    public long getUnreadConversationsCount() {
        return unreadConversationsCount;
    }
}
