/* Stand-in for Google Play services Auth / Smart Lock for Passwords (com.google.android.gms:play-services-auth),
 * not used here because the real AAR needs the Play services app, its servers and AndroidX.
 * It keeps no passwords of its own: the saved credential is the one the system properties
 * stubs.smartlock.email and stubs.smartlock.password name (none when stubs.smartlock.email is unset),
 * and the hint picker's phone number is stubs.smartlock.phone (see CredentialPickerActivity).
 * As with the real API, after disableAutoSignIn a request needs the user to pick the credential
 * (RESOLUTION_REQUIRED, resolved by CredentialPickerActivity) until one is picked. */
package com.google.android.gms.auth.api.credentials;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class CredentialsApi {
    static final String PREFERENCES = "stubs.smartlock";
    static final String AUTO_SIGN_IN_DISABLED = "autoSignInDisabled";

    public PendingResult<CredentialRequestResult> request(GoogleApiClient client, CredentialRequest request) {
        String email = System.getProperty("stubs.smartlock.email");
        if (email == null) {
            return new PendingResult<>(new CredentialRequestResult(new Status(CommonStatusCodes.SIGN_IN_REQUIRED), null));
        }
        Context context = client.getContext();
        if (preferences(context).getBoolean(AUTO_SIGN_IN_DISABLED, false)) {
            PendingIntent picker = picker(context, CredentialPickerActivity.PICK_CREDENTIAL, false);
            return new PendingResult<>(new CredentialRequestResult(new Status(CommonStatusCodes.RESOLUTION_REQUIRED, picker), null));
        }
        Credential credential = new Credential.Builder(email)
                .setPassword(System.getProperty("stubs.smartlock.password"))
                .build();
        return new PendingResult<>(new CredentialRequestResult(new Status(CommonStatusCodes.SUCCESS), credential));
    }

    /** Nothing is kept: the stand-in's saved credential comes from the system properties. */
    public PendingResult<Status> save(GoogleApiClient client, Credential credential) {
        return new PendingResult<>(new Status(CommonStatusCodes.SUCCESS));
    }

    public PendingResult<Status> disableAutoSignIn(GoogleApiClient client) {
        preferences(client.getContext()).edit().putBoolean(AUTO_SIGN_IN_DISABLED, true).apply();
        return new PendingResult<>(new Status(CommonStatusCodes.SUCCESS));
    }

    public PendingIntent getHintPickerIntent(GoogleApiClient client, HintRequest request) {
        return picker(client.getContext(), CredentialPickerActivity.PICK_HINT, true);
    }

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private static PendingIntent picker(Context context, int requestCode, boolean hint) {
        Intent intent = new Intent(context, CredentialPickerActivity.class)
                .putExtra(CredentialPickerActivity.EXTRA_HINT, hint);
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
