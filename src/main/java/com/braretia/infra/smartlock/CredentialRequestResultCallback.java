/*
 * Handles the result of a Smart Lock credential request for the login screen. When the status asks
 * for a resolution, it starts that resolution flow on the login view, which is cast to an
 * Activity. On success, it builds a User from the stored credential's id and password and passes
 * it to the view. Any other status is ignored.
 */
package com.braretia.infra.smartlock;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.braretia.model.user.User;
import com.braretia.presentation.activity.LoginView;

public class CredentialRequestResultCallback implements ResultCallback<CredentialRequestResult> {
    private final LoginView loginView;

    public CredentialRequestResultCallback(LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onResult(CredentialRequestResult result) {
        Status status = result.getStatus();
        // RESOLUTION_REQUIRED is not a success status, so it is tested first and is never confused
        // with success.
        if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
            resolveResult(status);
        } else if (status.isSuccess()) {
            User user = new User(result.getCredential().getId(), result.getCredential().getPassword());
            loginView.onCredentialRequestSuccess(user);
        }
    }

    private void resolveResult(Status status) {
        // STATUS: RESOLUTION_REQUIRED => Abrir diálogo para escolher email
        try {
            // The LoginView must be an Activity or this cast throws. The chooser's outcome comes
            // back to that activity's onActivityResult with
            // SMART_LOCK_RESOLUTION_REQUIRED_REQUEST_CODE.
            status.startResolutionForResult((Activity) loginView, SmartLockManager.SMART_LOCK_RESOLUTION_REQUIRED_REQUEST_CODE);
        } catch (IntentSender.SendIntentException e) {
        }
    }
}
