/*
 * Reads the "push_id" value from an incoming push, either a data map or an extras Bundle, and
 * stores it through SharedPreferencesNotificationInfo.
 */
package com.braretia.infra.gcm;

import android.os.Bundle;

import com.evnotra.commons.util.MyLog;
import com.evnotra.commons.util.StringUtils;
import com.braretia.utils.SharedPreferencesNotificationInfo;

import java.util.Map;

import javax.inject.Inject;

public class PushNotificationHelper {

	private static class PayloadFields {
		private static final String PUSH_ID = "push_id";
	}

	private SharedPreferencesNotificationInfo sharedPreferencesNotificationInfo;

	@Inject
	PushNotificationHelper(SharedPreferencesNotificationInfo sharedPreferencesNotificationInfo) {
		this.sharedPreferencesNotificationInfo = sharedPreferencesNotificationInfo;
	}

	/**
	 * Package-private form used by ReceiveFCMService with the FCM data map; a null map is ignored.
	 */
	void capturePushId(Map<String, String> data) {
		if (data != null) {
			String pushId = data.get(PayloadFields.PUSH_ID);
			persistPushId(pushId);
		}
	}

	/**
	 * Gets the pushId from the payload and persists it, if present
	 * @param extras Bundle pushNotification payload
	 */
	public void capturePushId(Bundle extras) {
		if (extras != null) {
			String pushId = extras.getString(PayloadFields.PUSH_ID);
			persistPushId(pushId);
		}
	}

	private void persistPushId(String pushId) {
		// A null or empty id leaves the id stored earlier in place, so only pushes that carry an
		// id replace it.
		if (!StringUtils.isEmpty(pushId)) {
			sharedPreferencesNotificationInfo.persistPushId(pushId);
			MyLog.info("Tracking trackOpenMarketingNotification with push id: " + pushId);
		}
	}

}
