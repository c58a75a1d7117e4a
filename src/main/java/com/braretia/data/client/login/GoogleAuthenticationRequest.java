/*
 * Request body for Google login, carrying the server auth code given to the constructor;
 * LoginService posts it.
 */
package com.braretia.data.client.login;

public class GoogleAuthenticationRequest {

    private final String serverAuthCode;

    public GoogleAuthenticationRequest(String serverAuthCode) {
        this.serverAuthCode = serverAuthCode;
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }
}
