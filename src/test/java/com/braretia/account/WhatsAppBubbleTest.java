/*
 * Robolectric tests of the floating bubble: the permissions screen that turns it on, the service
 * that draws it over the chat app, its return after a boot, and the tutorial's schedule. The
 * service is driven by hand. A helper pushes a foreground event into the shadow UsageStatsManager,
 * moves the clock one second and idles the service's worker looper, and then the test counts
 * ImageView overlays in the shadow WindowManager. Each foreground event must carry a later
 * millisecond than the one before, which usageEvent waits for. The list from overlays is read as
 * the bubble first and the exit target second. Touches go straight to the bubble view with fixed
 * coordinates.
 */
package com.braretia.account;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Switch;

import com.braretia.R;
import com.braretia.infra.service.plugin.Talk7WidgetService;
import com.braretia.presentation.activity.DirectSaleActivity;
import com.braretia.presentation.activity.Talk7OnWhatsAppActivity;
import com.braretia.presentation.fragment.widget.TutorialWidgetFragment;
import com.braretia.testing.Host;
import com.braretia.testing.Marketplace;
import com.evnotra.commons.ui.widget.share.App;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25: the WhatsApp bubble: its permissions screen, the service that shows it, boot and the tutorial. */
@RunWith(RobolectricTestRunner.class)
public class WhatsAppBubbleTest {

    /**
     * Packages fed in as the foreground app: the bubble shows over WHATSAPP and hides over
     * LAUNCHER.
     */
    private static final String WHATSAPP = "com.whatsapp";
    private static final String LAUNCHER = "com.android.launcher";

    private static Marketplace marketplace;

    @BeforeClass
    public static void startServer() throws Exception {
        marketplace = Marketplace.start();
    }

    @Test
    public void sellerTurnsTheBubbleOnAndUsesItOverWhatsApp() throws Exception {
        // Usage access is denied at first, so the screen opens with its permissions section
        // visible.
        usageAccess(AppOpsManager.MODE_IGNORED);
        FragmentActivity inbox = (FragmentActivity) Host.logIn("ana@loja.example", "senha123");
        DialogFragment tutorial = (DialogFragment) inbox.getSupportFragmentManager()
                .findFragmentByTag(TutorialWidgetFragment.class.getCanonicalName());
        // The tutorial shown on login is the way into the bubble's screen.
        tutorial.getDialog().findViewById(R.id.btn_open_widget).performClick();
        Activity screen = Host.next();
        assertTrue(screen instanceof Talk7OnWhatsAppActivity);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.permissions_container).getVisibility());

        // Usage access: the app opens Android's settings page, the user allows it and comes back.
        screen.findViewById(R.id.active_usage_stats).performClick();
        // The click starts the system's usage access settings for a result.
        IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.intent.getAction());
        // The mode is set to allowed before the result comes back, so the screen finds access
        // granted when it handles the result.
        usageAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_OK, null);
        // With access granted, the switch is on and the enable section is visible.
        assertTrue(((Switch) screen.findViewById(R.id.turn_on)).isChecked());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.enable_widget_container).getVisibility());

        // Runs the service the screen asked for; it must be in the foreground with a notification
        // on its channel, and that channel must exist.
        ServiceController<Talk7WidgetService> service = startedService();
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(Talk7WidgetService.CHANNEL_ID, notification.getChannelId());
        assertNotNull(((NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel(Talk7WidgetService.CHANNEL_ID));

        toFront(service, WHATSAPP);
        // Over WHATSAPP there are two image overlays: index 0 is the bubble and index 1 is the
        // exit target.
        assertEquals(2, overlays().size());
        ImageView bubble = overlays().get(0);
        // A tap with no move opens the direct sale screen, tagged with the widget's share app.
        drag(bubble, 0, 0);
        Intent directSale = Host.nextStarted(1000);
        assertEquals(DirectSaleActivity.class.getName(), directSale.getComponent().getClassName());
        assertEquals(App.ShareApplicationPackage.WHATSAPP_WIDGET, directSale.getSerializableExtra("share_app"));

        // Over the launcher both overlays are removed, and they come back with WHATSAPP.
        toFront(service, LAUNCHER);
        assertTrue(overlays().isEmpty());
        toFront(service, WHATSAPP);
        assertEquals(2, overlays().size());

        // Dropped on the exit target, the bubble closes, and stays closed while WhatsApp stays in front.
        WindowManager.LayoutParams exit = (WindowManager.LayoutParams) overlays().get(1).getLayoutParams();
        WindowManager.LayoutParams start = (WindowManager.LayoutParams) overlays().get(0).getLayoutParams();
        // Moves the bubble's centre onto the exit target's centre. For example, an exit at x 500
        // with width 100 and a bubble at x 0 with width 60 give dx = 550 - 30 = 520, and dy is
        // worked out the same way.
        drag(overlays().get(0), exit.x + exit.width / 2 - start.x - start.width / 2, exit.y + exit.height / 2 - start.y - start.height / 2);
        assertTrue(overlays().isEmpty());
        // A second WHATSAPP event alone keeps the bubble closed; only leaving for the launcher and
        // coming back brings it back.
        toFront(service, WHATSAPP);
        assertTrue(overlays().isEmpty());
        toFront(service, LAUNCHER);
        toFront(service, WHATSAPP);
        assertEquals(2, overlays().size());

        // Logging out stops it.
        Host.tapDrawerItem(inbox, R.id.nav_logout);
        // The logout dialog is found by its "logout" tag and confirmed.
        Host.answerDialog(inbox, "logout", DialogInterface.BUTTON_POSITIVE);
        // getNextStoppedService removes each stop it returns, so stops of other services are
        // skipped and the wait goes on until the bubble service's stop appears.
        Host.waitUntil("the bubble service stopped", () -> {
            Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
            return stopped != null && Talk7WidgetService.class.getName().equals(stopped.getComponent().getClassName());
        });
        // The test destroys the controller itself after the stop is seen, then checks that the
        // overlays are gone.
        service.destroy();
        Host.settle(50);
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void afterBootTheBubbleComesBackOnlyWhenTurnedOn() throws Exception {
        Host.logIn("ana@loja.example", "senha123");
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        RuntimeEnvironment.getApplication().sendBroadcast(boot);
        Host.settle(100);
        // A boot with the switch still off starts no service within 100 ms.
        assertNull(startedServiceIntent());

        Activity screen = Host.open(Talk7OnWhatsAppActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        ((Switch) screen.findViewById(R.id.turn_on)).setChecked(true);
        assertNotNull(startedServiceIntent());
        RuntimeEnvironment.getApplication().sendBroadcast(boot);
        Host.settle(100);
        // With the switch on, the boot starts the bubble service again.
        assertEquals(Talk7WidgetService.class.getName(), startedServiceIntent().getComponent().getClassName());
    }

    @Test
    public void tutorialShowsAtMostEverySevenDaysUntilTheBubbleIsOn() throws Exception {
        FragmentActivity inbox = (FragmentActivity) Host.logIn("ana@loja.example", "senha123");
        assertTrue(tutorialShown(inbox));
        // An immediate restart does not show the tutorial again.
        assertFalse(tutorialShown(restart(inbox)));

        // LAST_DATE is moved eight days back, past the seven-day gap, so the next start shows the
        // tutorial.
        RuntimeEnvironment.getApplication().getSharedPreferences("Widget", Context.MODE_PRIVATE).edit()
                .putLong("LAST_DATE", System.currentTimeMillis() - Duration.ofDays(8).toMillis()).commit();
        assertTrue(tutorialShown(restart(inbox)));

        RuntimeEnvironment.getApplication().getSharedPreferences("Widget", Context.MODE_PRIVATE).edit()
                .putLong("LAST_DATE", System.currentTimeMillis() - Duration.ofDays(8).toMillis()).commit();
        // Eight days back again, but once the bubble is on the tutorial stays hidden.
        Activity screen = Host.open(Talk7OnWhatsAppActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        ((Switch) screen.findViewById(R.id.turn_on)).setChecked(true);
        assertFalse(tutorialShown(restart(inbox)));
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static void usageAccess(int mode) {
        AppOpsManager appOps = (AppOpsManager) RuntimeEnvironment.getApplication().getSystemService(Context.APP_OPS_SERVICE);
        // Sets the usage-stats app op for this app's uid and package, which is how the app sees
        // access as allowed or denied.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                RuntimeEnvironment.getApplication().getPackageName(), mode);
    }

    private static Intent startedServiceIntent() {
        // Removes and returns the next recorded service start from the shadow application, or null
        // when there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    /** Android runs the service the app asked for. */
    private static ServiceController<Talk7WidgetService> startedService() {
        Intent intent = startedServiceIntent();
        assertEquals(Talk7WidgetService.class.getName(), intent.getComponent().getClassName());
        // create and then startCommand with flags 0 and start id 1, followed by one poll so the
        // service reads the foreground app.
        ServiceController<Talk7WidgetService> service = Robolectric.buildService(Talk7WidgetService.class, intent).create().startCommand(0, 1);
        pollForegroundApp(service);
        return service;
    }

    /** The app comes to the front, in a later millisecond than the last check of the foreground app. */
    private static void usageEvent(String packageName) {
        // Spins until currentTimeMillis changes, so this event's time is strictly later than any
        // event added before it.
        long last = System.currentTimeMillis();
        while (System.currentTimeMillis() == last) {
            Thread.onSpinWait();
        }
        UsageStatsManager usage = (UsageStatsManager) RuntimeEnvironment.getApplication().getSystemService(Context.USAGE_STATS_SERVICE);
        // Records a MOVE_TO_FOREGROUND event for the package at the new time.
        shadowOf(usage).addEvent(packageName, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
    }

    /** A second passes on the service's worker thread, where the foreground app is checked. */
    private static void pollForegroundApp(ServiceController<Talk7WidgetService> service) {
        try {
            // Reads the service's private handler to reach the worker looper it posts its checks
            // on.
            Field handler = Talk7WidgetService.class.getDeclaredField("handler");
            handler.setAccessible(true);
            Looper worker = ((Handler) handler.get(service.get())).getLooper();
            // The clock moves one second before the looper idles, so a check posted with a delay
            // of up to a second runs now.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            shadowOf(worker).idle();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void toFront(ServiceController<Talk7WidgetService> service, String packageName) {
        usageEvent(packageName);
        pollForegroundApp(service);
        // The settle lets the main thread apply any overlay changes the check caused.
        Host.settle(50);
    }

    private static List<ImageView> overlays() {
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<ImageView> views = new ArrayList<>();
        // Only ImageViews are kept, in the window manager's order, which the tests read as bubble
        // then exit target.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (view instanceof ImageView) {
                views.add((ImageView) view);
            }
        }
        return views;
    }

    /** A finger on the bubble, moved by (dx, dy) pixels and lifted (0, 0: a tap). */
    private static void drag(View bubble, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        // All events share one time and start at (100, 100); a tap skips the move, so it is a down
        // and an up at the same point.
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        if (dx != 0 || dy != 0) {
            bubble.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
        }
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
        // The settle lets the work started by the touch run before the caller checks its effects.
        Host.settle(50);
    }

    /** The inbox opened again, as after the app's next start. */
    private static FragmentActivity restart(Activity inbox) {
        // Opens a new instance of the inbox's class, which runs its start-up checks again.
        return (FragmentActivity) Host.open(new Intent(inbox, inbox.getClass()));
    }

    private static boolean tutorialShown(FragmentActivity inbox) {
        // The settle lets a pending show run before the lookup.
        Host.settle(100);
        DialogFragment tutorial = (DialogFragment) inbox.getSupportFragmentManager()
                .findFragmentByTag(TutorialWidgetFragment.class.getCanonicalName());
        // Shown only when the fragment exists, it has a dialog, and that dialog is showing.
        return tutorial != null && tutorial.getDialog() != null && tutorial.getDialog().isShowing();
    }
}
