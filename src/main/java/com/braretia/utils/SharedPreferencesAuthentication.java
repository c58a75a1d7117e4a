/*
 * Keeps the signed-in user's profile and a logged flag in a private preferences file. Login writes
 * every field and raises the flag in one edit, logout removes the fields and lowers the flag in
 * one edit, and the getters read back with empty-string or false defaults. A new instance opens
 * the file through the application singleton, so the application must exist before construction.
 */
package com.braretia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.braretia.model.user.User;
import com.braretia.presentation.Talk7Application;

public class SharedPreferencesAuthentication {

    private SharedPreferences sharedPreferences;
    private static final String PREF_IS_LOGGED = "logged";
    private static final String PREF_NAME = "Authentication";
    private static final String PREF_PERSONAL_INFORMATION_ID = "id";
    private static final String PREF_PERSONAL_INFORMATION_NAME = "name";
    private static final String PREF_PERSONAL_INFORMATION_EMAIL = "email";
    private static final String PREF_PERSONAL_INFORMATION_AVATAR = "avatar";
    private static final String PREF_PERSONAL_INFORMATION_WEBCODE = "webcode";
    private static final String PREF_PERSONAL_INFORMATION_GENDER = "gender";

    public SharedPreferencesAuthentication() {
        this.sharedPreferences = Talk7Application.getApplication()
                                                  .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * False until setUserPersonalInformation has run, and false again after
     * clearUserPersonalInformation.
     */
    public boolean isLogged() {
        return sharedPreferences.getBoolean(PREF_IS_LOGGED, false);
    }

    public String getUserId() {
        return sharedPreferences.getString(PREF_PERSONAL_INFORMATION_ID, "");
    }

    public String getUserWebcode() {
        return sharedPreferences.getString(PREF_PERSONAL_INFORMATION_WEBCODE, "");
    }

    /**
     * commit writes synchronously, while the other writers here use apply, which writes to disk in
     * the background.
     */
    public void updateAvatar(final String newAvatar) {
        sharedPreferences.edit()
                         .putString(PREF_PERSONAL_INFORMATION_AVATAR, newAvatar)
                         .commit();
    }

    public void setUserPersonalInformation(final User logged) {
        // Every field and the logged flag go into one edit, so readers never see the flag set
        // without the profile. apply updates memory at once and persists in the background.
        sharedPreferences.edit()
                         .putString(PREF_PERSONAL_INFORMATION_ID, logged.getId())
                         .putString(PREF_PERSONAL_INFORMATION_NAME, logged.getName())
                         .putString(PREF_PERSONAL_INFORMATION_EMAIL, logged.getEmail())
                         .putString(PREF_PERSONAL_INFORMATION_AVATAR, logged.getAvatar())
                         .putString(PREF_PERSONAL_INFORMATION_GENDER, logged.getGender())
                         .putString(PREF_PERSONAL_INFORMATION_WEBCODE, logged.getWebcode())
                         .putBoolean(PREF_IS_LOGGED, true)
                         .apply();
    }

    public User getLoggedUser() {
        // The user is rebuilt from name, email, avatar, gender and webcode only, and the id stays
        // available separately through getUserId. Missing keys become empty strings.
        return new User.UserBuilder()
                .withName(sharedPreferences.getString(PREF_PERSONAL_INFORMATION_NAME, ""))
                .withEmail(sharedPreferences.getString(PREF_PERSONAL_INFORMATION_EMAIL, ""))
                .withAvatar(sharedPreferences.getString(PREF_PERSONAL_INFORMATION_AVATAR, ""))
                .withGender(sharedPreferences.getString(PREF_PERSONAL_INFORMATION_GENDER, ""))
                .withWebcode(sharedPreferences.getString(PREF_PERSONAL_INFORMATION_WEBCODE, ""))
                .build();
    }

    public void clearUserPersonalInformation() {
        // The flag is stored as false rather than removed; either way isLogged reads false.
        sharedPreferences.edit()
                .remove(PREF_PERSONAL_INFORMATION_ID)
                .remove(PREF_PERSONAL_INFORMATION_NAME)
                .remove(PREF_PERSONAL_INFORMATION_EMAIL)
                .remove(PREF_PERSONAL_INFORMATION_AVATAR)
                .remove(PREF_PERSONAL_INFORMATION_GENDER)
                .remove(PREF_PERSONAL_INFORMATION_WEBCODE)
                .putBoolean(PREF_IS_LOGGED, false)
                .apply();
    }
}
