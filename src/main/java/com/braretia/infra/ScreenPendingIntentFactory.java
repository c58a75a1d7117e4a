/*
 * Builds the PendingIntent that opens a named screen in this app. The target activity class comes
 * from the app package plus the screen name. If the name also matches a Screen constant that has
 * both a title and a URL, those two values go into the extras. A random action keeps each result
 * distinct, and a TaskStackBuilder puts MessageListActivity beneath the target, so Back returns to
 * the message list.
 */
package com.braretia.infra;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.TaskStackBuilder;

import com.evnotra.commons.util.MyLog;
import com.braretia.model.infra.Screen;
import com.braretia.presentation.activity.message.MessageListActivity;
import com.braretia.utils.IntUtil;

public class ScreenPendingIntentFactory {

	private final Context context;

	public ScreenPendingIntentFactory(Context context) {
		this.context = context;
	}

	public PendingIntent getPendingIntent(String screenName, Talk7Domain domain) {
		Intent clickIntent = new Intent();
		final String packageName = context.getPackageName();
		// For example, package "com.app" and screenName "Settings" give the component class
		// "com.app.Settings"; screenName must be non-null because it is also upper-cased below.
		clickIntent.setComponent(new ComponentName(packageName, String.format("%s.%s", packageName, screenName)));

		try {
			// The same "Settings" maps to the constant SETTINGS; a name with no matching constant
			// throws IllegalArgumentException, which is logged, and the intent is still built
			// without extras.
			Screen screen = Screen.valueOf(screenName.toUpperCase());
			if (screen.getTitle(context) != null && screen.getUrl(context, domain) != null) {
				clickIntent.putExtra("title", screen.getTitle(context));
				clickIntent.putExtra("url", screen.getUrl(context, domain));
			}
		} catch (IllegalArgumentException e) {
			MyLog.error(e);
		}

		// Without a distinct action, intents to the same component would compare equal, and
		// FLAG_UPDATE_CURRENT would overwrite the extras of an earlier pending intent instead of
		// creating a separate one.
		clickIntent.setAction(String.valueOf(IntUtil.generateRandomInt()));

		TaskStackBuilder taskBuilder = TaskStackBuilder.create(context);
		taskBuilder.addNextIntent(new Intent(context, MessageListActivity.class));
		taskBuilder.addNextIntent(clickIntent);
		return taskBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
