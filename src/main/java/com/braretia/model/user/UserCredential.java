package com.braretia.model.user;

/**
 * Email and plain password kept in Smart Lock after a login.
 */
public class UserCredential {

    private final String email;
    private final String plainPassword;

    public UserCredential(String email, String plainPassword) {
        this.email = email;
        this.plainPassword = plainPassword;
    }

    public String getEmail() {
        return email;
    }

    public String getPlainPassword() {
        return plainPassword;
    }
}
