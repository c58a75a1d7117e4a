/*
 * Gives the login screen one entry point to Smart Lock by binding a LoginView and a SmartLockApi.
 * save passes the view along for any resolution, load routes results to the injected
 * CredentialRequestResultCallback, and disableAutoSignIn ignores completion. It also holds the
 * request codes those resolution flows use.
 */
package com.braretia.infra.smartlock;

import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.braretia.model.user.UserCredential;
import com.braretia.presentation.activity.LoginView;

public class SmartLockManager {

    /**
     * Code under which CredentialRequestResultCallback starts the credential chooser.
     */
    public static final int SMART_LOCK_RESOLUTION_REQUIRED_REQUEST_CODE = 1001;
    /**
     * Code under which SmartLockApi.save starts a resolution for a failed save.
     */
    public static final int LOGIN_REQUEST_CODE = 1987;
    private final SmartLockApi googleSmartLockApi;
    private final LoginView loginView;
    private final CredentialRequestResultCallback credentialRequestResultCallback;

    public SmartLockManager(LoginView loginView, SmartLockApi googleSmartLockApi, CredentialRequestResultCallback credentialRequestResultCallback) {
        this.loginView = loginView;
        this.googleSmartLockApi = googleSmartLockApi;
        this.credentialRequestResultCallback = credentialRequestResultCallback;
    }

    public void save(UserCredential userCredential) {
        googleSmartLockApi.save(loginView, userCredential);
    }

    public void load() {
        googleSmartLockApi.load(result -> credentialRequestResultCallback.onResult(result));
    }

    public void disableAutoSignIn() {
        googleSmartLockApi.disableAutoSignIn(() -> {
        });
    }
}
