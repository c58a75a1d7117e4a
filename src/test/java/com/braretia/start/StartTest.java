/*
 * Robolectric tests that follow the app from the launcher's start screen through its routing, the
 * Play Store and forced-update prompts, and its error screens. A replacement server is started
 * once for the class, and the tests move its Remote Config values and the device's network between
 * launches. Each test reads the activities the app starts through Host. The helpers build the
 * start screen with an optional extra, check the one error screen it opens, and tap "try again" so
 * the paused start screen resumes and routes to the login screen.
 */
package com.braretia.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;

import com.braretia.R;
import com.braretia.infra.gcm.FCMRegistration;
import com.braretia.infra.network.error.NetworkError;
import com.braretia.presentation.ForceUpdateActivity;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.activity.LoginActivity;
import com.braretia.presentation.activity.OrderListActivity;
import com.braretia.presentation.activity.SplashActivity;
import com.braretia.presentation.activity.error.ErrorActivity;
import com.braretia.presentation.activity.error.FullScreenErrorActivity;
import com.braretia.presentation.activity.message.MessageListActivity;
import com.braretia.testing.Host;
import com.braretia.testing.Marketplace;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 (start and route) and J27 (error and update screens), from the launcher's start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The data string expected both for the app_update extra and for the forced-update button.
     */
    private static final String PLAY_STORE = "market://details?id=com.braretia";
    /**
     * Shared by every test and started once before them; tests change its Remote Config through it
     * and read its saved state.
     */
    private static Marketplace marketplace;

    @BeforeClass
    public static void startMarketplace() throws Exception {
        marketplace = Marketplace.start();
    }

    @Test
    public void startRoutesToLoginThenTheLoggedInSellerToTheInboxAndRegistersThePushToken() throws Exception {
        // Logging in first leaves a session, so the second launch below goes from the start screen
        // to the inbox and not to the login screen.
        assertTrue(Host.logIn("ana@loja.example", "senha123") instanceof MessageListActivity);

        assertTrue(Host.launch() instanceof SplashActivity);
        Activity inbox = Host.next();
        assertTrue(inbox instanceof MessageListActivity);
        // The inbox shares the application's graph (one React host for the whole app).
        assertSame(((Talk7Application) inbox.getApplication()).getReactInstanceManager(),
                ((MessageListActivity) inbox).getReactInstanceManager());
        // runJobs waits for the enqueued JobIntentService work and runs it; waitUntil then keeps
        // the looper running until the server's state.json holds the same token as registrationId.
        Host.runJobs();
        Host.waitUntil("the push token on the server", () -> FCMRegistration.getToken() != null
                && marketplace.state().contains("\"registrationId\": \"" + FCMRegistration.getToken() + "\""));
    }

    @Test
    public void screenNameExtraOpensThatScreen() {
        Host.logIn("ana@loja.example", "senha123");
        // The screen_name extra "orders" sends the start to the orders list and not to the inbox.
        splash("screen_name", "orders");
        assertTrue(Host.next() instanceof OrderListActivity);
    }

    @Test
    public void appUpdateExtraOpensThePlayStoreOnceThenStartGoesOn() {
        ActivityController<SplashActivity> splash = splash("app_update", "true");
        assertEquals(PLAY_STORE, Host.nextStarted(5000).getDataString());
        // Pausing and resuming stands for the user coming back from the Play Store; the start then
        // goes on, logged out, to the login screen.
        splash.pause().resume();
        assertTrue(Host.next() instanceof LoginActivity);
    }

    @Test
    public void appAtTheMinimalVersionGoesOnAnOlderOneOpensForceUpdateWhoseButtonOpensThePlayStore() throws Exception {
        // A fetched setting takes effect from the next start.
        marketplace.remoteConfig("android_minimal_version_supported", "687");
        // Launch 1 fetches 687 and goes on; launch 2 still uses 687 while it fetches 688; launch 3
        // uses 688 and opens the forced-update screen.
        Host.launch();
        assertTrue(Host.next() instanceof LoginActivity);
        marketplace.remoteConfig("android_minimal_version_supported", "688");
        Host.launch();
        assertTrue(Host.next() instanceof LoginActivity);

        Host.launch();
        Activity update = Host.next();
        assertTrue(update instanceof ForceUpdateActivity);
        update.findViewById(R.id.update).performClick();
        assertEquals(PLAY_STORE, Host.nextStarted(5000).getDataString());
    }

    @Test
    public void offlineShowsTheNetworkErrorAndTryAgainStartsOnceOnline() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Kept so the test can put the connection back before tapping "try again".
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        ActivityController<SplashActivity> splash = splash(null, null);
        // While offline, the start has to open exactly one full-screen error that carries
        // NETWORK_ERROR.
        Activity error = errorScreen(splash, NetworkError.NETWORK_ERROR);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The network error's layout has its own "try again" button id.
        tryAgain(splash, error, R.id.commons_btn_try_again);
    }

    @Test
    public void failedFetchShowsOneServerErrorAndTryAgainRetries() {
        System.clearProperty("stubs.remoteconfig");
        ActivityController<SplashActivity> splash = splash(null, null);
        Activity error = errorScreen(splash, NetworkError.SERVER_ERROR);
        marketplace.restoreRemoteConfig();
        tryAgain(splash, error, R.id.try_again);
    }

    @Test
    public void errorScreenShowsTheErrorGivenElseTheServerError() {
        Application app = RuntimeEnvironment.getApplication();
        Activity network = Host.open(new Intent(app, ErrorActivity.class).putExtra(ErrorActivity.EXTRA_NETWORK_ERROR, NetworkError.NETWORK_ERROR));
        // With NETWORK_ERROR given, the network layout is shown and the server error's button is
        // absent.
        assertNotNull(network.findViewById(R.id.commons_btn_try_again));
        assertNull(network.findViewById(R.id.try_again));
        // With no extra, the screen falls back to the server error, which has try_again.
        Activity none = Host.open(new Intent(app, ErrorActivity.class));
        assertNotNull(none.findViewById(R.id.try_again));
    }

    @Test
    public void recreatedErrorScreensShowOneError() {
        // A count of 1 means the recreated screen did not add a second error fragment on top of
        // the one it restored.
        assertEquals(1, errorsAfterRotation(FullScreenErrorActivity.class, R.id.error_activity_root));
        assertEquals(1, errorsAfterRotation(ErrorActivity.class, R.id.frame_container));
    }

    /** The one error screen the start opened, with the error's own fragment. */
    private static Activity errorScreen(ActivityController<SplashActivity> splash, NetworkError expected) {
        Intent intent = Host.nextStarted(5000);
        assertEquals(FullScreenErrorActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(expected, intent.getSerializableExtra(FullScreenErrorActivity.EXTRA_NETWORK_ERROR));
        // Waiting another 300 ms for a started intent and finding none shows the start opened no
        // second error screen.
        assertNull("a second screen", Host.nextStarted(300));
        // Pausing and stopping the start screen mirrors Android covering it with the error screen,
        // so tryAgain can later restart it.
        splash.pause().stop();
        return Host.open(intent);
    }

    /** The fragments in the error screen's container once it is recreated, as on rotation. */
    private static long errorsAfterRotation(Class<? extends FragmentActivity> type, int container) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra(ErrorActivity.EXTRA_NETWORK_ERROR, NetworkError.NETWORK_ERROR);
        // setup runs the screen through to resumed; recreate tears it down and rebuilds it from
        // its saved state, as a rotation does.
        FragmentActivity screen = Robolectric.buildActivity(type, intent).setup().recreate().get();
        return screen.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == container).count();
    }

    /** Taps "try again": the error screen closes, the start screen comes back and starts again. */
    private static void tryAgain(ActivityController<SplashActivity> splash, Activity error, int button) {
        error.findViewById(button).performClick();
        // "Try again" has to close the error screen; the start screen behind it does the retry.
        assertTrue(error.isFinishing());
        // Restarting and resuming brings the stopped start screen back to the front, and from
        // there it starts again.
        splash.restart().resume();
        assertTrue(Host.next() instanceof LoginActivity);
    }

    /** The launcher's intent, with one extra when given, started as Host.launch does. */
    private static ActivityController<SplashActivity> splash(String extra, String value) {
        Intent launch = Host.launchIntent();
        if (extra != null) {
            launch.putExtra(extra, value);
        }
        // setup creates, starts and resumes the screen, so the start's routing begins at once.
        return Robolectric.buildActivity(SplashActivity.class, launch).setup();
    }
}
