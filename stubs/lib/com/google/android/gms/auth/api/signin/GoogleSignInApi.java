/* Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), not used here because
 * the real AAR needs the Play services app, Google's servers and AndroidX: the sign-in intent
 * starts SignInHubActivity, whose activity result getSignInResultFromIntent reads. */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInApi {
    static final String EXTRA_ACCOUNT = "stubs.google.account";
    static final String EXTRA_STATUS = "stubs.google.status";

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(client.getContext(), SignInHubActivity.class);
    }

    /** A result with no data (the sign-in screen went away unanswered) is a cancel. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        Status status = data == null ? null : (Status) data.getParcelableExtra(EXTRA_STATUS);
        if (status == null) {
            return new GoogleSignInResult(null, new Status(CommonStatusCodes.CANCELED));
        }
        return new GoogleSignInResult((GoogleSignInAccount) data.getParcelableExtra(EXTRA_ACCOUNT), status);
    }
}
