/*
 * Runs when Firebase issues a new token and queues RegistrationFCMService, which then stores the
 * token and sends it to the server.
 */
package com.braretia.infra.gcm;

import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.google.firebase.messaging.FirebaseMessagingService;

public class RenewFCMService extends FirebaseMessagingService {

	@Override
	public void onNewToken(String s) {
		super.onNewToken(s);
		Intent intent = new Intent();
		// The new token is not passed on; the job fetches it again, with the same job id that
		// FCMRegistration.register uses.
		JobIntentService.enqueueWork(getApplicationContext(), RegistrationFCMService.class,
				RegistrationFCMService.REGISTRATION_FCM_SERVICE_ID, intent);
	}
}
