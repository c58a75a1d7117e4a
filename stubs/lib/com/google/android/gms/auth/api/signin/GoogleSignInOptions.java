/* Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), not used here because
 * the real AAR needs the Play services app, Google's servers and AndroidX: what a sign-in asks
 * for. The stand-in's sign-in always answers with a server auth code (see SignInHubActivity). */
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestEmail() {
            return this;
        }

        public Builder requestProfile() {
            return this;
        }

        public Builder requestServerAuthCode(String serverClientId) {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
