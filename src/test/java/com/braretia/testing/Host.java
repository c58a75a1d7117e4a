package com.braretia.testing;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.braretia.R;
import com.braretia.data.client.feature.BucketFeaturesRepository;
import com.braretia.database.Talk7Database;
import com.braretia.presentation.activity.LoginActivity;
import com.braretia.presentation.activity.message.MessageListActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that Robolectric leaves to us: run the main looper while other threads (network,
 * MQTT) hand it work, and open the activities the app starts, as Android would; and what a user
 * does on the screens every job passes through (the login form, the drawer, dialogs, lists).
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

    /**
     * Waits, with the main looper standing still, until the condition holds; false when it doesn't
     * within the time given.
     */
    public static boolean holdsWithoutTheLooper(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return true;
    }

    /**
     * Whether no HTTP call the app enqueued is on its way: OkHttp names the thread that runs one
     * after its URL.
     */
    public static boolean noCallOnItsWay() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("OkHttp http")) {
                return false;
            }
        }
        return true;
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

    /** The MAIN/LAUNCHER intent the launcher starts the app with. */
    public static Intent launchIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Starts the app's launcher activity with the MAIN/LAUNCHER intent, as the launcher does. */
    public static Activity launch() {
        return open(launchIntent());
    }

    /**
     * From the app's start, logged out: types the e-mail and password into the login screen as a
     * user would and taps "log in"; answers the screen the app then opens.
     */
    public static Activity logIn(String email, String password) {
        fillIn(loginScreen(), email, password);
        return next();
    }

    /** From the app's start, logged out: the login screen the app routes to. */
    public static LoginActivity loginScreen() {
        Activity screen = launch();
        while (!(screen instanceof LoginActivity)) {
            screen = next();
        }
        return (LoginActivity) screen;
    }

    /** Types the e-mail and password into the login screen and taps "log in". */
    public static void fillIn(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.edt_email)).setText(email);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /**
     * The app opened again in a new process, logged in: what the last process held in memory goes
     * (its local broadcasts, the bucket features it read, its database), and the start fetches the
     * seller's bucket features, which a process reads once, before the inbox reads them. Answers the
     * intent of the inbox the start opens.
     */
    public static Intent reopen() {
        NewProcess.set(LocalBroadcastManager.class, "mInstance", null);
        NewProcess.set(BucketFeaturesRepository.class, "sessionSharedPreferences", null);
        NewProcess.set(Talk7Database.class, "talk7Database", null);
        launch();
        waitUntil("the features", () -> !RuntimeEnvironment.getApplication()
                .getSharedPreferences(BucketFeaturesRepository.class.getName(), 0).getAll().isEmpty());
        Intent inbox = nextStarted(WAIT_MS);
        while (inbox != null && !MessageListActivity.class.getName().equals(inbox.getComponent().getClassName())) {
            inbox = nextStarted(WAIT_MS);
        }
        if (inbox == null) {
            throw new AssertionError("the start opened no inbox");
        }
        return inbox;
    }

    /** Taps the item of the screen's drawer menu. */
    public static void tapDrawerItem(Activity screen, int menuItem) {
        ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(menuItem, 0);
    }

    /** Taps the item of the screen's drawer menu; answers the screen it opens. */
    public static Activity openFromDrawer(Activity screen, int menuItem) {
        tapDrawerItem(screen, menuItem);
        return next();
    }

    /** The unread count beside the drawer's "messages" item; "" when hidden. */
    public static String drawerBadge(Activity screen) {
        TextView count = ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_message)
                .getActionView().findViewById(R.id.text_count);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    /** Waits for the dialog with this tag and taps its button (DialogInterface.BUTTON_POSITIVE ...). */
    public static void answerDialog(FragmentActivity screen, String tag, int button) {
        waitUntil("dialog " + tag, () -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        settle(100);
    }

    /** The first view of the type under root (root included), or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        return find(root, type, view -> true);
    }

    /** The first view of the type under root (root included) that passes the test, or null. */
    public static <T extends View> T find(View root, Class<T> type, Predicate<T> test) {
        if (type.isInstance(root) && test.test(type.cast(root))) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * At the top of a list, the user's finger pulls it down and lets go. The spinner's animation
     * then ends as Android would end it (Robolectric draws no frames), and with its end the widget
     * asks for the refresh.
     */
    public static void pullToRefresh(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        long down = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 1000; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + 1100, MotionEvent.ACTION_UP, x, 1000, 0));
        if (!swipe.isRefreshing()) {
            throw new AssertionError("the list pulled down");
        }
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) {
                end.invoke(swipe.getChildAt(i));
            }
        }
    }

    /**
     * Runs the JobIntentService work the app enqueued, as JobScheduler would on a device, once
     * there is some.
     */
    public static void runJobs() throws ReflectiveOperationException {
        JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        waitUntil("work enqueued", () -> !scheduler.getAllPendingJobs().isEmpty());
        Method work = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            scheduler.cancel(job.getId());
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(job.getService().getClassName());
            work.invoke(Robolectric.buildService(type).create().get(), new Intent());
        }
    }

    /**
     * As Android does with a push (or a new token) from Firebase: the event goes to the one service
     * of the app that takes com.google.firebase.MESSAGING_EVENT.
     */
    @SuppressWarnings("unchecked")
    public static void deliver(Intent event) {
        Application app = RuntimeEnvironment.getApplication();
        Intent messaging = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(
                    app.getPackageManager().resolveService(messaging, 0).serviceInfo.name);
            Robolectric.buildService(type, event).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * An outside activity the app started for a result (through an intent, or an IntentSender such
     * as the phone number picker's), e.g. a stand-in's sign-in screen, runs and answers as it
     * would, and its result goes back to the app's activity.
     */
    @SuppressWarnings("unchecked")
    public static void answerForResult(Activity activity) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        int requestCode;
        if (request != null) {
            requestCode = request.requestCode;
        } else {
            ShadowActivity.IntentSenderRequest sender = shadowOf(activity).getLastIntentSenderRequest();
            sender.send();
            requestCode = sender.requestCode;
        }
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity outside = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        shadowOf(activity).callOnActivityResult(requestCode, shadowOf(outside).getResultCode(), shadowOf(outside).getResultIntent());
        settle(100);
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
