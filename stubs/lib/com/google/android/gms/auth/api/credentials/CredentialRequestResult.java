/* Stand-in for Google Play services Auth / Smart Lock for Passwords (com.google.android.gms:play-services-auth),
 * not used here because the real AAR needs the Play services app, its servers and AndroidX: the answer
 * to a credential request, a status and, on success, the credential. */
package com.google.android.gms.auth.api.credentials;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class CredentialRequestResult implements Result {
    private final Status status;
    private final Credential credential;

    CredentialRequestResult(Status status, Credential credential) {
        this.status = status;
        this.credential = credential;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public Credential getCredential() {
        return credential;
    }
}
