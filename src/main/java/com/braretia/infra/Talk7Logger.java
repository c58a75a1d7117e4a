/*
 * Sends errors to Crashlytics only while the device is online; errors raised while offline are
 * dropped, not queued.
 */
package com.braretia.infra;

import com.crashlytics.android.Crashlytics;
import com.evnotra.commons.util.NetworkUtils;

public class Talk7Logger {
	public static void error(Throwable throwable) {
		if (NetworkUtils.isOnline()) {
			Crashlytics.logException(throwable);
		}
	}

	public static void error(String message, String url) {
		if (NetworkUtils.isOnline()) {
			// The URL rides as the cause of the message throwable, so a single report carries both
			// strings.
			Throwable throwable = new Throwable(url);
			Throwable throwableMessage = new Throwable(message, throwable);
			Crashlytics.logException(throwableMessage);
		}
	}
}
