/* Stand-in for Google Play services Auth / Smart Lock for Passwords (com.google.android.gms:play-services-auth),
 * not used here because the real AAR needs the Play services app, its servers and AndroidX: what the
 * hint picker offers. The stand-in's picker offers a phone number. */
package com.google.android.gms.auth.api.credentials;

public final class HintRequest {

    private HintRequest() {
    }

    public static final class Builder {
        public Builder setPhoneNumberIdentifierSupported(boolean supported) {
            return this;
        }

        public HintRequest build() {
            return new HintRequest();
        }
    }
}
