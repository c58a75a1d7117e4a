/* Stand-in for Google Play services Auth / Smart Lock for Passwords (com.google.android.gms:play-services-auth),
 * not used here because the real AAR needs the Play services app, its servers and AndroidX: what a
 * credential request asks for. The stand-in only holds password credentials. */
package com.google.android.gms.auth.api.credentials;

public final class CredentialRequest {

    private CredentialRequest() {
    }

    public static final class Builder {
        public Builder setPasswordLoginSupported(boolean supported) {
            return this;
        }

        public CredentialRequest build() {
            return new CredentialRequest();
        }
    }
}
