/*
 * Returns the given user unchanged; no conversion is applied.
 */
package com.braretia.data.client.login;

import com.braretia.model.user.User;

public final class LoginConverter {

    public User convertUserFromResponse(User user) {
        return user;
    }
}
