/* Stand-in for the Facebook Login SDK (com.facebook.android:facebook-login), not used here because
 * it needs Facebook's servers and AndroidX: a successful login. */
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {
    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
