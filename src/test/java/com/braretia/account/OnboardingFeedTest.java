/*
 * Robolectric tests for the onboarding modal shown over the inbox and for the inbox's feed tab,
 * run against a Marketplace stub server that is started once for the class. The modal test reads
 * the modal's expiry from the app's shared preferences, closes the modal through its React module,
 * and then moves the expiry into the past so the modal shows again. The feed test drives the
 * feed's React navigator to open an activity detail screen and then a site page, and checks what
 * stays attached after the detail screen is recreated. The third test checks that a seller without
 * the feed gets a single page with no tabs.
 */
package com.braretia.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.braretia.R;
import com.braretia.presentation.activity.CollectionActivityDetailActivity;
import com.braretia.presentation.activity.WebViewActivity;
import com.braretia.presentation.activity.message.MessageListActivity;
import com.braretia.presentation.fragment.AdvertisementDialogOnboarding;
import com.braretia.presentation.fragment.CollectionActivityDetailFragment;
import com.braretia.presentation.fragment.CollectionsActivitiesFragment;
import com.braretia.testing.Host;
import com.braretia.testing.Marketplace;
import com.braretia.testing.ReactModules;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J26: the onboarding modal and the activity feed. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingFeedTest {

    /**
     * Key under which the modal's expiry is stored, in epoch seconds, since the test writes
     * currentTimeMillis divided by 1000 under it and the seven-day check compares seconds.
     */
    private static final String EXPIRY = "ONBOARDING_EXPIRATION_DATEADVERTISEMENT";

    /**
     * Shared by every test in the class and used to read the stub's base URL and its call log.
     */
    private static Marketplace marketplace;

    @BeforeClass
    public static void startServer() throws Exception {
        marketplace = Marketplace.start();
    }

    @Test
    public void onboardingModalShowsOnceUntilItsStoredExpiryPasses() throws Exception {
        MessageListActivity inbox = (MessageListActivity) Host.logIn("ana@loja.example", "senha123");
        // The modal counts as shown only when its fragment exists and its dialog is showing; the
        // null check comes first so getDialog is never called on a missing fragment.
        Host.waitUntil("the onboarding modal", () -> onboarding(inbox) != null && onboarding(inbox).getDialog().isShowing());
        // The first showing writes an expiry seven days ahead.
        assertExpiresInSevenDays();

        // Its React screen closes it.
        ReactModules.of(inbox.getReactInstanceManager(), "ActionHandler", inbox).invoke("close");
        // The short settle lets the fragment's removal run before it is looked up again.
        Host.settle(50);
        assertNull(onboarding(inbox));

        // Opened again before the expiry, the inbox must not add the modal; the 1500 ms settle
        // gives it the time it would need to appear.
        MessageListActivity again = (MessageListActivity) Host.open(MessageListActivity.getCallingIntent(inbox));
        Host.settle(1500);
        assertNull(onboarding(again));

        // Sets the expiry one minute in the past (now in seconds minus 60); commit writes at once,
        // so the next inbox reads the new value.
        preferences().edit().putLong(EXPIRY, System.currentTimeMillis() / 1000 - 60).commit();
        MessageListActivity later = (MessageListActivity) Host.open(MessageListActivity.getCallingIntent(inbox));
        Host.waitUntil("the onboarding modal again", () -> onboarding(later) != null);
        // Showing again writes a fresh expiry seven days from now.
        assertExpiresInSevenDays();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void feedTabOpensAnActivityAndItsLinks() throws Exception {
        Host.logIn("ana@loja.example", "senha123");
        // Reopening in a fresh process is what loads the bucket features, which decide how many
        // pages the inbox has.
        ActivityController<MessageListActivity> inbox = reopen();
        ViewPager pager = inbox.get().findViewById(R.id.container);
        // Two pages and visible tabs mean the feed feature is on for this seller.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, inbox.get().findViewById(R.id.tabs).getVisibility());
        // Paused and resumed on the feed tab, the inbox stays on it.
        ((TabLayout) inbox.get().findViewById(R.id.tabs)).getTabAt(0).select();
        // Pausing and resuming through the controller runs the inbox's lifecycle callbacks, which
        // must not move the pager off the feed tab.
        inbox.pause().resume();
        assertEquals(0, pager.getCurrentItem());
        // The feed fragment's view is its ReactRootView, and its app properties carry the server
        // domain and the API hash.
        ReactRootView feed = (ReactRootView) fragment(inbox.get(), CollectionsActivitiesFragment.class).getView();
        // The stub's root URL ends in a slash, which the later check of the page URL relies on.
        String domain = marketplace.url("/");
        assertEquals(domain, feed.getAppProperties().getString("DOMAIN"));
        assertEquals("stub-hash-7f3a9c", feed.getAppProperties().getString("api_hash"));

        // The feed's script opens an activity.
        ReactModules.of(feed.getReactInstanceManager(), "ReactNavigator", inbox.get())
                .invoke("navigateToWebview", "https://www.marketplace.example/feed/activity/42?from=feed");
        // The navigation is read as the next started intent, waited for up to 2000 ms, so the test
        // can open it itself.
        Intent opened = Host.nextStarted(2000);
        assertEquals(CollectionActivityDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The inbox is paused and stopped, as it would be under the new screen, before that screen
        // is opened.
        inbox.pause().stop();
        Activity detail = Host.open(opened);
        ReactRootView details = (ReactRootView) fragment((FragmentActivity) detail, CollectionActivityDetailFragment.class).getView();
        // Only the URL's path reaches the detail screen: the site host and the query are dropped,
        // so .../feed/activity/42?from=feed gives /feed/activity/42.
        assertEquals("/feed/activity/42", details.getAppProperties().getString("PATH"));
        assertEquals(domain, details.getAppProperties().getString("DOMAIN"));
        // The session id starts with 32 uppercase hex characters and a semicolon, with anything
        // after them.
        assertTrue(details.getAppProperties().getString("jsession_id").matches("[0-9A-F]{32};.*"));

        // The activity's script opens a page of the site.
        ReactModules.of(details.getReactInstanceManager(), "ReactNavigator", detail).invoke("navigateToWebview", "https://www.marketplace.example/seller/feed/tips");
        Intent page = Host.nextStarted(2000);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(domain + "seller/feed/tips", page.getStringExtra("url"));
        // Nothing else starts within 200 ms, so one navigation call opens exactly one screen.
        assertNull(Host.nextStarted(200));

        // Turned, the activity's screen keeps its path, and the views it replaced are let go.
        Robolectric.buildActivity(CollectionActivityDetailActivity.class, opened).setup().recreate();
        // Reads the React instance manager's private set of attached root views by reflection, to
        // see which ones are still held.
        Field attached = ReactInstanceManager.class.getDeclaredField("mAttachedRootViews");
        attached.setAccessible(true);
        // Root views with no PATH property are filtered out, so only detail screens are counted.
        List<String> paths = ((Set<ReactRootView>) attached.get(details.getReactInstanceManager())).stream()
                .filter(view -> view.getAppProperties().containsKey("PATH"))
                .map(view -> view.getAppProperties().getString("PATH")).collect(Collectors.toList());
        // Exactly two detail views stay attached, both on the same path: the screen opened earlier
        // and the recreated one; a third entry would be the view that recreate replaced.
        assertEquals(Arrays.asList("/feed/activity/42", "/feed/activity/42"), paths);
    }

    @Test
    public void withoutTheFeedFeatureTheInboxHasOnlyMessages() throws Exception {
        // This seller's account does not have the feed feature.
        Host.logIn("dora@loja.example", "argila77");
        ActivityController<MessageListActivity> inbox = reopen();
        // A single page and hidden tabs mean the inbox holds only messages.
        assertEquals(1, ((ViewPager) inbox.get().findViewById(R.id.container)).getAdapter().getCount());
        assertEquals(View.GONE, inbox.get().findViewById(R.id.tabs).getVisibility());
    }

    // ---- helpers -------------------------------------------------------------------------------

    /**
     * The app opened again in a new process (the bucket features are fetched at its start and hold
     * for the process), logged in; the inbox kept as a controller, to be paused under another screen.
     */
    private static ActivityController<MessageListActivity> reopen() {
        // Host.reopen gives the intent the relaunched app starts with; it must target the inbox,
        // which shows the login survived the restart.
        Intent inbox = Host.reopen();
        assertEquals(MessageListActivity.class.getName(), inbox.getComponent().getClassName());
        // Built as a controller rather than through Host.open so the tests can pause, resume and
        // stop it.
        return Robolectric.buildActivity(MessageListActivity.class, inbox).setup();
    }

    /**
     * Returns the first fragment in the activity's fragment manager that is an instance of the
     * type (subclasses included), and fails the test if there is none.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Looks the modal up by a tag equal to its class's canonical name; this is null when the modal
     * isn't added.
     */
    private static AdvertisementDialogOnboarding onboarding(FragmentActivity inbox) {
        return (AdvertisementDialogOnboarding) inbox.getSupportFragmentManager()
                .findFragmentByTag(AdvertisementDialogOnboarding.class.getCanonicalName());
    }

    private static SharedPreferences preferences() {
        // The preference file the modal keeps its expiry in, read and written here directly.
        return RuntimeEnvironment.getApplication().getSharedPreferences("OnboardingSharedPreference", Context.MODE_PRIVATE);
    }

    private static void assertExpiresInSevenDays() {
        // Expected expiry in seconds: now plus 604800000 ms, divided by 1000; for example, now at
        // 1000000000000 ms gives 1000604800.
        long expected = (System.currentTimeMillis() + Duration.ofDays(7).toMillis()) / 1000;
        // A missing key reads as 0 and fails the check; otherwise the stored value must lie within
        // 120 seconds of the expected one, which leaves room for time passing since it was
        // written.
        assertTrue(Math.abs(preferences().getLong(EXPIRY, 0) - expected) < 120);
    }
}
