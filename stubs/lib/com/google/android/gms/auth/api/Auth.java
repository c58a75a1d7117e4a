/* Stand-in for Google Play services Auth (com.google.android.gms:play-services-auth), not used
 * here because the real AAR needs the Play services app, Google's servers and AndroidX: the entry
 * points to Google sign-in and Smart Lock (see GoogleSignInApi and CredentialsApi). */
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.credentials.CredentialsApi;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

public final class Auth {
    public static final Api<Void> CREDENTIALS_API = new Api<>("Auth.CREDENTIALS_API");
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API");
    public static final CredentialsApi CredentialsApi = new CredentialsApi();
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    private Auth() {
    }
}
