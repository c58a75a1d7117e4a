package com.braretia.testing;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.EditText;

import com.braretia.R;
import com.braretia.presentation.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that Robolectric leaves to us: run the main looper while other threads (network,
 * MQTT) hand it work, and open the activities the app starts, as Android would.
 */
public final class Host {

    private static final long WAIT_MS = 20000;

    private Host() {
    }

    /** Runs the main looper until the condition holds; fails after a while. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited in vain for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main looper run for a while, for work that may or may not come. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app's launcher activity with the MAIN/LAUNCHER intent, as the launcher does. */
    public static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(intent);
    }

    /**
     * From the app's start, logged out: types the e-mail and password into the login screen as a
     * user would and taps "log in"; answers the screen the app then opens.
     */
    public static Activity logIn(String email, String password) {
        Activity login = launch();
        while (!(login instanceof LoginActivity)) {
            login = next();
        }
        ((EditText) login.findViewById(R.id.edt_email)).setText(email);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return next();
    }

    /** The next intent the app gave to startActivity, waiting for it; null when none comes in time. */
    public static Intent nextStarted(long waitMillis) {
        long end = System.currentTimeMillis() + waitMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null || System.currentTimeMillis() > end) {
                return intent;
            }
            settle(20);
        }
    }

    /** The next activity the app starts, created and resumed; fails when none of this app's comes. */
    public static Activity next() {
        Intent intent = nextStarted(WAIT_MS);
        if (intent == null) {
            throw new AssertionError("the app started no activity");
        }
        Activity activity = open(intent);
        if (activity == null) {
            throw new AssertionError("the app started an activity outside itself: " + intent);
        }
        return activity;
    }

    /** Opens an intent as Android would: the activity (or alias target) it resolves to in this app. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (info == null || !RuntimeEnvironment.getApplication().getPackageName().equals(info.activityInfo.packageName)) {
            return null;
        }
        ActivityInfo activityInfo = info.activityInfo;
        String name = activityInfo.targetActivity != null ? activityInfo.targetActivity : activityInfo.name;
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
