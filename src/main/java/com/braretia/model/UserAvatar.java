package com.braretia.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to an avatar upload, read from the "result" envelope: {"avatarUrl":"https://..."}.
 */
public class UserAvatar {

    @SerializedName("avatarUrl")
    private String avatarUrl;

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
