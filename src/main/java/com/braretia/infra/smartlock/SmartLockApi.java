/*
 * Wraps Google Play services' Credentials API for saving, loading and disabling auto sign-in, and
 * for the phone number hint picker. Each operation builds a fresh GoogleApiClient whose
 * onConnected callback performs the actual call. It stores that client in the shared
 * googleApiClient field, which the callbacks read when they run, so one operation should finish
 * before the next one starts. save, load and disableAutoSignIn connect explicitly through execute
 * and disconnect once their result arrives. smsVerify instead builds a client auto-managed by the
 * activity's lifecycle and returns it to the caller.
 */
package com.braretia.infra.smartlock;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.evnotra.commons.util.MyLog;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.braretia.model.user.UserCredential;
import com.braretia.presentation.activity.LoginView;

public class SmartLockApi {

    /**
     * Request code for the phone hint picker. SmsVerification.onActivityResult matches results
     * against it.
     */
    public static final int SMS_NUMBER_VERIFICATION_REQUEST_CODE = 4000;
    /**
     * Used only to build GoogleApiClient instances.
     */
    private final Context context;
    /**
     * Client of the most recently started operation. It is replaced on every call to execute or
     * smsVerify.
     */
    private GoogleApiClient googleApiClient;

    public SmartLockApi(Context context) {
        this.context = context;
    }

    /**
     * Salva as credenciais no smartlock do google
     */
    public void save(LoginView loginView, UserCredential userCredential) {

        // The email becomes the credential id and the plain-text password is stored with it.
        final Credential credential = new Credential.Builder(userCredential.getEmail()).setPassword(userCredential.getPlainPassword()).build();
        execute(new GoogleApiClient.ConnectionCallbacks() {

            @Override
            public void onConnected(Bundle bundle) {
                Auth.CredentialsApi.save(googleApiClient, credential).setResultCallback(
                        status -> {
                            // A non-success status is handed to startResolutionForResult, so any
                            // user interaction it needs reports back to the login activity with
                            // LOGIN_REQUEST_CODE.
                            if (!status.isSuccess()) {
                                try {
                                    status.startResolutionForResult((Activity) loginView, SmartLockManager.LOGIN_REQUEST_CODE);
                                } catch (IntentSender.SendIntentException e) {
                                    MyLog.error(e);
                                } finally {
                                    // Runs whether or not the resolution could be started, so the
                                    // client is released on both paths.
                                    googleApiClient.disconnect();
                                }

                            } else {
                                googleApiClient.disconnect();
                            }
                        });
            }

            // A suspended connection does nothing here: there is no retry and no disconnect.
            @Override
            public void onConnectionSuspended(int i) {

            }
        });
    }

    /**
     * Called when a disable attempt ends, either after the API returns a status or after the
     * connection is suspended.
     */
    public interface DisableAutoSignInCallback {
        void onFinished();
    }

    /**
     * Desabilita o autoSignIn
     */
    public void disableAutoSignIn(DisableAutoSignInCallback disableAutoSignInCallback) {
        execute(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                // The status is only logged, not checked, so onFinished runs even if disabling
                // failed.
                Auth.CredentialsApi.disableAutoSignIn(googleApiClient).setResultCallback((Status status) -> {
                    MyLog.info("disableAutoSignIn.Status: " + status);
                    googleApiClient.disconnect();
                    disableAutoSignInCallback.onFinished();
                });
            }

            @Override
            public void onConnectionSuspended(int i) {
                // Suspension also reports completion, so the caller is notified even without an
                // API result.
                disableAutoSignInCallback.onFinished();
            }
        });

    }

    /**
     * Requests saved password credentials and passes the raw result to the callback, which decides
     * between resolution and success.
     */
    public void load(ResultCallback<CredentialRequestResult> callback) {
        execute(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                CredentialRequest request = new CredentialRequest.Builder()
                        .setPasswordLoginSupported(true)
                        .build();

                Auth.CredentialsApi.request(googleApiClient, request).setResultCallback(
                        result -> {
                            callback.onResult(result);
                            // Disconnects only after callback.onResult returns, so the callback
                            // must use the client-backed result before returning.
                            googleApiClient.disconnect();
                        });
            }

            @Override
            public void onConnectionSuspended(int i) {

            }
        });
    }

    /**
     * Connection is driven by enableAutoManage and the activity's lifecycle, so connect is not
     * called here. The client is returned so the caller can stop auto-management and disconnect it
     * later.
     */
    public GoogleApiClient smsVerify(FragmentActivity activity) {

        googleApiClient = getGoogleApiClient(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                HintRequest hintRequest =
                        new HintRequest.Builder()
                                .setPhoneNumberIdentifierSupported(true)
                                .build();
                // Builds an intent for a picker that shows the device's phone numbers, since phone
                // number identifiers are enabled in the request.
                PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(
                        googleApiClient, hintRequest);
                try {
                    // The picker's result arrives in the activity's onActivityResult under
                    // SMS_NUMBER_VERIFICATION_REQUEST_CODE. The null fill-in intent and zero flags
                    // send it unchanged.
                    activity.startIntentSenderForResult(intent.getIntentSender(),
                            SMS_NUMBER_VERIFICATION_REQUEST_CODE, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException e) {
                    MyLog.error(e);
                }
            }

            @Override
            public void onConnectionSuspended(int i) {

            }
        }, activity);

        return googleApiClient;
    }

    /**
     * Adds auto-management to the shared builder, with a connection-failure listener that does
     * nothing.
     */
    private GoogleApiClient getGoogleApiClient(GoogleApiClient.ConnectionCallbacks connectionCallbacks, FragmentActivity fragmentActivity) {
        return getGoogleApiClient(connectionCallbacks)
                .enableAutoManage(fragmentActivity, connectionResult -> {
                })
                .build();
    }

    /**
     * Shared builder setup: the stored context, the given callbacks and the Credentials API.
     */
    private GoogleApiClient.Builder getGoogleApiClient(GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
        return new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(connectionCallbacks)
                .addApi(Auth.CREDENTIALS_API);
    }

    /**
     * Stores the client before connecting so the callbacks can find it in the field when
     * onConnected fires.
     */
    private void execute(GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
        googleApiClient = getGoogleApiClient(connectionCallbacks).build();
        googleApiClient.connect();
    }

}
