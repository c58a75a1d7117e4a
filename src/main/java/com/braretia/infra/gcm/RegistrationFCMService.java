/*
 * Background job that fetches the current Firebase instance token for a logged-in user. A new
 * token is saved through FCMRegistration and sent to the server, while a failure is logged and
 * clears the stored tokens.
 */
package com.braretia.infra.gcm;

import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.crashlytics.android.Crashlytics;
import com.evnotra.commons.util.MyLog;
import com.google.firebase.iid.FirebaseInstanceId;
import com.braretia.presentation.Talk7Application;
import com.braretia.utils.SharedPreferencesAuthentication;

import javax.inject.Inject;

public class RegistrationFCMService extends JobIntentService {

	public static final int REGISTRATION_FCM_SERVICE_ID = 1;

	@Inject
	SharedPreferencesAuthentication sharedPreferencesAuthentication;

	/**
	 * Injection happens in the constructor, so sharedPreferencesAuthentication is set before
	 * onHandleWork runs.
	 */
	public RegistrationFCMService() {
		Talk7Application.getApplication()
				.getComponent()
				.inject(this);
	}

	@Override
	protected void onHandleWork(Intent intent) {
		// When the user is not logged in the job ends with no token request and no change to
		// stored state.
		if(sharedPreferencesAuthentication.isLogged()) {
			// The listeners run when the task completes, which can be after onHandleWork has
			// returned; the token is stored first so that sendTokenToServer works from the saved
			// value.
			FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceIdResult -> {
				FCMRegistration.setToken(instanceIdResult.getToken());
				FCMRegistration.sendTokenToServer();
			}).addOnFailureListener(e -> {
				MyLog.error("Failed to complete token refresh FCM", e);
				Crashlytics.logException(e);
				// A failed fetch removes both the current and old token, so doIHaveToken returns
				// false afterwards.
				FCMRegistration.deleteToken();
			});
		}
	}

}
