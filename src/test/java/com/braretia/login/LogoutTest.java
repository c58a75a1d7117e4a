/*
 * Drives logout end to end against a Marketplace server that is started once for the class. Each
 * test logs in through loggedIn, opens the drawer, taps logout and answers the confirmation
 * dialog. assertLoggedOut then checks each trace the session left: the login screen starts, and
 * the stored login, broker topics and dynamic shortcuts are gone. It also checks that the session
 * id and push token are empty and that the widget service is stopped. The server's /stub endpoints
 * let a test read the live sessions and force a failing reply.
 */
package com.braretia.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutManager;

import com.braretia.R;
import com.braretia.infra.gcm.FCMRegistration;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.activity.AccountActivity;
import com.braretia.presentation.activity.LoginActivity;
import com.braretia.presentation.activity.NavigationDrawerActivity;
import com.braretia.infra.service.plugin.Talk7WidgetService;
import com.braretia.testing.Host;
import com.braretia.testing.Marketplace;
import com.braretia.utils.SharedPreferencesAuthentication;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4: logging out from the drawer, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    private static Marketplace marketplace;

    @BeforeClass
    public static void startMarketplace() throws Exception {
        marketplace = Marketplace.start();
    }

    @Test
    public void logoutEndsTheSessionClearsTheDeviceAndOpensLogin() throws Exception {
        NavigationDrawerActivity inbox = loggedIn();
        String session = session();
        // Proves the server held this session, so its absence after logout shows that the server
        // ended it, not that it never knew it.
        assertTrue(marketplace.get("/stub/sessions").contains(session));

        tapLogoutAndAnswer(inbox, DialogInterface.BUTTON_POSITIVE);

        assertLoggedOut(session);
        assertFalse(marketplace.get("/stub/sessions").contains(session));
    }

    @Test
    public void cancelKeepsTheSessionAndAFailedReplyStillLogsOut() throws Exception {
        NavigationDrawerActivity inbox = loggedIn();
        String session = session();

        tapLogoutAndAnswer(inbox, DialogInterface.BUTTON_NEGATIVE);
        // Cancel must start nothing: a null from nextStarted with a 500 wait means no activity was
        // launched, and the stored login is still there.
        assertNull(Host.nextStarted(500));
        assertTrue(new SharedPreferencesAuthentication().isLogged());

        // Makes the server answer the logout POST with status 500; the confirm that follows must
        // still clear the device and open the login screen.
        marketplace.post("/stub/fail", "{\"method\":\"POST\",\"path\":\"/api/1/t7/logout\",\"status\":500}");
        tapLogoutAndAnswer(inbox, DialogInterface.BUTTON_POSITIVE);
        assertLoggedOut(session);
    }

    @Test
    public void logoutConfirmedOnATurnedScreenStillLogsOut() {
        NavigationDrawerActivity inbox = loggedIn();
        String session = session();
        Host.tapDrawerItem(inbox, R.id.nav_my_account);
        ActivityController<AccountActivity> account = Robolectric.buildActivity(AccountActivity.class, Host.nextStarted(20000)).setup();
        Screens.openDrawer(account.get());
        Host.tapDrawerItem(account.get(), R.id.nav_logout);
        Screens.awaitDialog(account.get(), "logout");

        // Recreating the account screen while its dialog is up checks that the answer, given on
        // the new instance from account.get(), still reaches logout.
        account.recreate();
        Host.answerDialog(account.get(), "logout", DialogInterface.BUTTON_POSITIVE);
        assertLoggedOut(session);
    }

    /** Logged in, on the inbox, once the app holds its push topic. */
    private static NavigationDrawerActivity loggedIn() {
        NavigationDrawerActivity inbox = (NavigationDrawerActivity) Host.logIn("ana@loja.example", "senha123");
        String session = session();
        // Waiting for the push topic makes the empty-topics check in assertLoggedOut meaningful:
        // the subscription existed and was removed, rather than never being made.
        Host.waitUntil("the push topic", () -> topics(session).toString().contains("/push"));
        return inbox;
    }

    private static String session() {
        // Strips the cookie name, so "JSESSIONID=ABC123" gives "ABC123"; once logged out this
        // yields "".
        return Talk7Application.getApplication().getJSESSIONID().replace("JSESSIONID=", "");
    }

    private static void tapLogoutAndAnswer(NavigationDrawerActivity inbox, int button) {
        Screens.openDrawer(inbox);
        Host.tapDrawerItem(inbox, R.id.nav_logout);
        // Also compares the dialog's text, so a different dialog under the same tag fails here.
        assertEquals(inbox.getString(R.string.logout_message), Screens.awaitDialog(inbox, "logout"));
        Host.answerDialog(inbox, "logout", button);
    }

    private static void assertLoggedOut(String session) {
        // Takes the session captured before logout, since session() is empty afterwards and topics
        // would then fail on substring(0, 8).
        Intent next = Host.nextStarted(20000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Polled together because the login screen may start before these are cleared; the wait
        // passes only when all three hold at the same check.
        Host.waitUntil("the device cleared", () -> !new SharedPreferencesAuthentication().isLogged()
                && topics(session).size() == 0 && shortcuts().getDynamicShortcuts().isEmpty());
        assertEquals("", session());
        assertNull(FCMRegistration.getToken());
        assertEquals(Talk7WidgetService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertTrue(Host.open(next) instanceof LoginActivity);
    }

    /** The topics the MQTT client of this session holds at the broker (its id ends with the session's start). */
    private static JsonArray topics(String session) {
        // Matches the broker's client ids by suffix: for a session "ABCDEF123456", a client named
        // "...-ABCDEF12" is chosen. The first match wins, and no match yields an empty array. Any
        // failure, including a session shorter than 8 characters, is rethrown as AssertionError so
        // that it fails the test even from inside a wait.
        try {
            JsonObject clients = new JsonParser().parse(marketplace.subscriptions()).getAsJsonObject();
            for (String client : clients.keySet()) {
                if (client.endsWith("-" + session.substring(0, 8))) {
                    return clients.getAsJsonArray(client);
                }
            }
            return new JsonArray();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static ShortcutManager shortcuts() {
        return RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
    }
}
