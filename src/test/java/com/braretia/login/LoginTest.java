/*
 * Covers logging in from the login screen: e-mail and password with their field checks and server
 * errors, the buyer account route to the sign-up pages, and Smart Lock, Google and Facebook. The
 * tests set the answers of the last three as system properties before acting. One Marketplace
 * serves the whole class; /stub/fail makes it fail a request and /stub/sessions lists its
 * sessions.
 */
package com.braretia.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.braretia.R;
import com.braretia.presentation.activity.LoginActivity;
import com.braretia.presentation.activity.login.LoginVerificationActivity;
import com.braretia.presentation.activity.message.MessageListActivity;
import com.braretia.testing.Host;
import com.braretia.testing.Marketplace;
import com.evnotra.commons.ui.widget.SimpleDialogFragment;
import com.facebook.react.ReactRootView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.braretia.login.Screens.awaitDialog;
import static com.braretia.testing.Host.answerForResult;
import static com.braretia.testing.Host.fillIn;
import static com.braretia.testing.Host.loginScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J2: logging in with e-mail and password, Smart Lock, Google and Facebook, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The error dialog is looked up under this tag, the dialog class's name.
     */
    private static final String ERROR_DIALOG = SimpleDialogFragment.class.getName();
    private static Marketplace marketplace;

    @BeforeClass
    public static void startMarketplace() throws Exception {
        marketplace = Marketplace.start();
    }

    @Test
    public void sellerLogsInOntoTheMessageListWithTheUnreadCount() throws Exception {
        // The server's session list before this login, used to count the new session.
        String sessionsBefore = marketplace.get("/stub/sessions");

        Activity screen = Host.logIn("ana@loja.example", "senha123");

        assertTrue(screen instanceof MessageListActivity);
        // The login stores the unread count as text in the Badge preferences; it has to parse as a
        // positive number and then show as the drawer badge.
        String unread = screen.getSharedPreferences("Badge", Context.MODE_PRIVATE).getString("count", null);
        assertTrue(Integer.parseInt(unread) > 0);
        Host.waitUntil("the unread badge", () -> unread.equals(Host.drawerBadge(screen)));
        // This login created exactly one new session on the server.
        assertEquals(sessionCount(sessionsBefore) + 1, sessionCount(marketplace.get("/stub/sessions")));
    }

    @Test
    public void theFormRefusesBlankFieldsAndShowsTheServersMessageForAWrongPassword() {
        LoginActivity login = loginScreen();

        // Whitespace-only input counts as blank: each field shows its own error and no error
        // dialog opens.
        fillIn(login, " ", "   ");
        Host.settle(300);
        assertEquals(login.getString(R.string.fill_in_email), ((EditText) login.findViewById(R.id.edt_email)).getError());
        assertEquals(login.getString(R.string.fill_in_password), ((EditText) login.findViewById(R.id.edt_password)).getError());
        assertNull(login.getSupportFragmentManager().findFragmentByTag(ERROR_DIALOG));

        fillIn(login, "ana@loja.example", "errada");
        // For a wrong password the dialog shows the server's text, the login screen stays open and
        // no other screen starts.
        assertEquals("E-mail ou senha incorretos.", awaitDialog(login, ERROR_DIALOG));
        assertFalse(login.isFinishing());
        assertNull(Host.nextStarted(0));
    }

    @Test
    public void serverErrorsShowTheirMessageOrTheAppsWhenTheyHaveNone() throws Exception {
        LoginActivity login = loginScreen();

        // The failure's body is JSON inside a JSON string, hence the double escaping; its first
        // message's text becomes the dialog text.
        marketplace.post("/stub/fail", "{\"method\":\"POST\",\"path\":\"/api/1/seller/login\",\"status\":500,"
                + "\"body\":\"{\\\"messages\\\":[{\\\"text\\\":\\\"Servidor em manutenção.\\\"}]}\"}");
        fillIn(login, "ana@loja.example", "senha123");
        assertEquals("Servidor em manutenção.", awaitDialog(login, ERROR_DIALOG));

        // A body without messages, then an empty one.
        for (String body : new String[] {",\"body\":\"{}\"", ""}) {
            // Removes the last dialog at once, so awaitDialog reads the new dialog and not the old
            // one.
            login.getSupportFragmentManager().beginTransaction()
                    .remove(login.getSupportFragmentManager().findFragmentByTag(ERROR_DIALOG)).commitNow();
            marketplace.post("/stub/fail", "{\"method\":\"POST\",\"path\":\"/api/1/seller/login\",\"status\":502" + body + "}");
            fillIn(login, "ana@loja.example", "senha123");
            assertEquals(login.getString(R.string.server_not_reached), awaitDialog(login, ERROR_DIALOG));
        }
        assertNull(Host.nextStarted(0));
    }

    @Test
    public void buyerAccountAndInterestOpenTheSignUpPagesInOrder() {
        // A buyer's credentials lead to the verification screen instead of the inbox.
        Activity verification = Host.logIn("carla@compras.example", "compras1");

        assertTrue(verification instanceof LoginVerificationActivity);
        // The React root's app properties carry both sign-up URLs, each on the server.
        Bundle pages = Host.find(verification.getWindow().getDecorView(), ReactRootView.class).getAppProperties();
        assertEquals(marketplace.url("/abra-sua-loja/formulario"), pages.getString("subscribeFormUrl"));
        assertEquals(marketplace.url("/abra-sua-loja"), pages.getString("landingPageUrl"));

        LoginActivity login = loginScreen();
        // The interest button opens the same screen with other URLs, of which only the shape is
        // checked.
        login.findViewById(R.id.btn_interest).performClick();
        verification = Host.next();
        pages = Host.find(verification.getWindow().getDecorView(), ReactRootView.class).getAppProperties();
        assertTrue(pages.getString("subscribeFormUrl").contains("/forms/"));
        assertTrue(pages.getString("landingPageUrl").endsWith("/landingPage"));
    }

    @Test
    public void smartLockLogsInItsCredentialAndWithoutOneLeavesTheForm() {
        // Nothing has been started yet, before any login screen.
        assertNull(Host.nextStarted(0));
        LoginActivity login = loginScreen();
        // With no Smart Lock credential set, the screen stays open and starts nothing within a
        // second.
        assertNull(Host.nextStarted(1000));
        assertFalse(login.isFinishing());

        // Once a credential is set, a new login screen uses it and goes on to the inbox by itself.
        System.setProperty("stubs.smartlock.email", "ana@loja.example");
        System.setProperty("stubs.smartlock.password", "senha123");
        loginScreen();
        assertTrue(Host.next() instanceof MessageListActivity);
    }

    @Test
    public void googleLogsInWithItsCodeAndWithoutOneShowsTheAppsMessage() throws Exception {
        signsInOnlyWithTheServicesAnswer(R.id.google_sign_in_button, R.string.google_login_problem, "stubs.google.authCode", "google-code-ana");
    }

    @Test
    public void facebookLogsInWithItsTokenAndWithoutOneShowsTheAppsMessage() throws Exception {
        signsInOnlyWithTheServicesAnswer(R.id.btn_login_with_facebook, R.string.facebook_cancel_message, "stubs.facebook.token", "fb-token-ana");
    }

    /** The sign-in service answers nothing: the app's message, no screen; with its answer, the inbox. */
    private static void signsInOnlyWithTheServicesAnswer(int button, int message, String answer, String value) throws Exception {
        LoginActivity login = loginScreen();
        login.findViewById(button).performClick();
        // With the answer property unset, the result carries no code or token, so the app shows
        // its toast and starts no screen.
        answerForResult(login);
        Host.settle(100);
        assertEquals(login.getString(message), ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted(0));

        // With the property set, the same click and answer end on the inbox.
        System.setProperty(answer, value);
        login.findViewById(button).performClick();
        answerForResult(login);
        assertTrue(Host.next() instanceof MessageListActivity);
    }

    private static int sessionCount(String sessions) {
        // Counts the ":" separators: "a:b" splits into 2 parts and gives 1, and "" gives 0.
        return sessions.split(":").length - 1;
    }
}
