/* Stand-in for the Facebook Login SDK (com.facebook.android:facebook-login), not used here because
 * it needs Facebook's servers and AndroidX: a failed login. */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
