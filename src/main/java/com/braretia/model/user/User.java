/*
 * Seller model used in three ways. The two-argument constructor makes a login body holding only
 * email and password. Gson fills fields from a reply through the private no-argument constructor.
 * UserBuilder assembles a user in code without id, password or phone. getUserCredential pairs
 * whichever email and password this object holds, and both avatar drawables follow the gender
 * code.
 */
package com.braretia.model.user;

import android.support.annotation.DrawableRes;

import com.google.gson.annotations.SerializedName;
import com.braretia.R;

/**
 * The seller. Posted as the login body ({"email","password"}) and read back from the login reply's
 * personalInformation.
 */
public class User {

    private static final String FEMALE = "F";

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("password")
    private String password;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("gender")
    private String gender;
    @SerializedName("webcode")
    private String webcode;
    @SerializedName("phone")
    private Phone phone;

    private User() {
    }

    /**
     * Login credentials only.
     */
    public User(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getWebcode() {
        return webcode;
    }

    public Phone getPhone() {
        return phone;
    }

    /**
     * The password comes from this object, so for a user from UserBuilder, or a reply without
     * password, the credential's password is null.
     */
    public UserCredential getUserCredential() {
        return new UserCredential(email, password);
    }

    /**
     * Avatar placeholder matching the gender; "F" gets the female one, anything else the male one.
     */
    @DrawableRes
    public int getHeaderAvatarPlaceholder() {
        // The check is case-sensitive and null-safe: gender "F" gives the feminine drawable, while
        // "f", "M" or null give the masculine one.
        return FEMALE.equals(gender) ? R.drawable.header_avatar_feminino : R.drawable.header_avatar_masculino;
    }

    @DrawableRes
    public int getDrawerProfilePicture() {
        // Returns the same gender placeholder as getHeaderAvatarPlaceholder, never the avatar url.
        return getHeaderAvatarPlaceholder();
    }

    public static class UserBuilder {
        /**
         * Each builder wraps a single User, so calling build twice returns the same object.
         */
        private final User user = new User();

        public UserBuilder withName(String name) {
            user.name = name;
            return this;
        }

        public UserBuilder withEmail(String email) {
            user.email = email;
            return this;
        }

        public UserBuilder withAvatar(String avatar) {
            user.avatar = avatar;
            return this;
        }

        public UserBuilder withGender(String gender) {
            user.gender = gender;
            return this;
        }

        public UserBuilder withWebcode(String webcode) {
            user.webcode = webcode;
            return this;
        }

        public User build() {
            return user;
        }
    }
}
