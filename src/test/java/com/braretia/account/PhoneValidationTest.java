/*
 * Robolectric tests of the phone validation offered after a login, run against a Marketplace stub
 * server that is started once for the class. The first test supplies a phone hint through a system
 * property, answers the confirm dialog and the picker, then delivers a wrong SMS and a right one
 * through the SMS Retriever broadcast and checks the seller's state on the server. The second
 * takes the path where the app opens its React validation screen and closes it through the
 * PhoneEvents module. The third declines the dialog and checks that the next inbox does not ask
 * again. Helpers read the last SMS and the seller list from the stub as JSON.
 */
package com.braretia.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.braretia.R;
import com.braretia.infra.smartlock.sms.PhoneVerificationSharedPreferences;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.activity.PhoneValidationActivity;
import com.braretia.presentation.activity.message.MessageListActivity;
import com.braretia.presentation.fragment.PhoneValidationFragment;
import com.braretia.testing.Host;
import com.braretia.testing.Marketplace;
import com.braretia.testing.ReactModules;
import com.evnotra.commons.ui.widget.ConfirmDialogFragment;
import com.facebook.react.ReactRootView;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23: phone validation after a login whose phone isn't validated (bruno; gil for the paths that keep it unvalidated). */
@RunWith(RobolectricTestRunner.class)
public class PhoneValidationTest {

    /**
     * Shared by every test in the class and used for the SMS record, the seller state and the call
     * counts.
     */
    private static Marketplace marketplace;

    @BeforeClass
    public static void startServer() throws Exception {
        marketplace = Marketplace.start();
    }

    @Test
    public void sellerConfirmsAndTheRetrievedSmsValidatesThePhone() throws Exception {
        // The hint carries the country code; the number holds a "55" of its own.
        System.setProperty("stubs.smartlock.phone", "+5531988776655");
        FragmentActivity inbox = (FragmentActivity) Host.logIn("bruno@loja.example", "madeira42");
        // Accepting the confirm dialog leads to the phone picker, whose answer the next steps
        // deliver.
        Host.answerDialog(inbox, ConfirmDialogFragment.class.getName(), DialogInterface.BUTTON_POSITIVE);
        // The phone picker shows over the inbox, which is paused, not stopped, until the answer.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(inbox);
        Host.answerForResult(inbox);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(inbox);
        // The toast reading verify_number is the sign that the SMS was sent.
        Host.waitUntil("the SMS sent", () -> inbox.getString(R.string.verify_number).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The stub records the number without its country code: +5531988776655 minus +55 gives
        // 31988776655, with the trailing 55 kept.
        assertEquals("31988776655", sms().get("phone").getAsString());

        // A code that isn't the one sent: the server refuses it and nothing is marked.
        deliverSms("<#> Talk7: seu codigo de verificacao e " + otherCode(sms().get("code").getAsString()) + "\nFA+9qCX9VSu");
        Host.settle(1500);
        // Still not validated, and the latest toast is still verify_number, so no confirmation was
        // shown.
        assertFalse(validatedOnServer("31988776655"));
        assertEquals(inbox.getString(R.string.verify_number), String.valueOf(ShadowToast.getTextOfLatestToast()));

        // The stub's own message text is delivered unchanged, so it carries the right code.
        deliverSms(sms().get("message").getAsString());
        Host.waitUntil("the phone validated", () -> validatedOnServer("31988776655"));
        Host.waitUntil("the confirmation", () -> inbox.getString(R.string.cellphone_verified).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Waiting for in-flight calls to finish keeps the call count below from being read too
        // early.
        Host.waitUntil("no call on its way", Host::noCallOnItsWay);
        // Two verify posts: one for the wrong SMS and one for the right one.
        assertEquals("one verify call for each SMS", 2, marketplace.calls("POST /api/1/sms/verify"));
        // Once the phone is validated, the stored flag no longer asks for validation.
        assertFalse(new PhoneVerificationSharedPreferences(Talk7Application.getApplication()).shouldValidationPhone());
    }

    @Test
    public void withoutAPhoneHintTheReactScreenValidatesAndCloses() throws Exception {
        FragmentActivity inbox = (FragmentActivity) Host.logIn("gil@loja.example", "linha77");
        Host.answerDialog(inbox, ConfirmDialogFragment.class.getName(), DialogInterface.BUTTON_POSITIVE);
        Host.answerForResult(inbox);
        // The picker's answer leads to the React validation screen as the next activity.
        Activity screen = Host.next();
        assertTrue(screen instanceof PhoneValidationActivity);
        PhoneValidationFragment fragment = (PhoneValidationFragment) ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag(PhoneValidationFragment.class.getCanonicalName());
        ReactRootView root = (ReactRootView) fragment.getView();
        // The screen gets the phone without its country code, the send path relative to the
        // domain, and a session id of 32 uppercase hex characters followed by a semicolon.
        assertEquals("61987657890", root.getAppProperties().getString("phone"));
        assertEquals("api/1/sms/send", root.getAppProperties().getString("sendPath"));
        assertTrue(root.getAppProperties().getString("sessionId").matches("[0-9A-F]{32};.*"));

        // The React screen is done: it calls PhoneEvents.dismiss.
        ReactModules.of(root.getReactInstanceManager(), "PhoneEvents", screen).invoke("dismiss");
        // dismiss finishes the screen and shows the success toast.
        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.phone_check_success), String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void declinedValidationIsNotAskedAgain() throws Exception {
        FragmentActivity inbox = (FragmentActivity) Host.logIn("gil@loja.example", "linha77");
        // Declining starts no intent sender request, so the phone picker is never asked for.
        Host.answerDialog(inbox, ConfirmDialogFragment.class.getName(), DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(inbox).getLastIntentSenderRequest());

        // A new inbox built from the calling intent; after 200 ms no confirm dialog has been added
        // under its tag.
        FragmentActivity again = Robolectric.buildActivity(MessageListActivity.class, MessageListActivity.getCallingIntent(inbox)).setup().get();
        Host.settle(200);
        assertNull(again.getSupportFragmentManager().findFragmentByTag(ConfirmDialogFragment.class.getName()));
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** The SMS Retriever hands the app the SMS it got. */
    private static void deliverSms(String text) {
        // Sends the broadcast the retriever would send: SMS_RETRIEVED_ACTION with a SUCCESS status
        // and the text.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, text)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS)));
    }

    private static String otherCode(String code) {
        // Parses the code, adds one and wraps it to six digits: 123456 gives 123457 and 999999
        // gives 000000. A code that isn't numeric throws NumberFormatException.
        return String.format("%06d", (Integer.parseInt(code) + 1) % 1_000_000);
    }

    private static JsonObject sms() {
        try {
            String body = marketplace.get("/stub/sms");
            // A blank body or the JSON literal null means no SMS has been recorded, and the method
            // returns null.
            return body.trim().isEmpty() || body.trim().equals("null") ? null : new JsonParser().parse(body).getAsJsonObject();
        } catch (Exception e) {
            // Any failure while reading or parsing is rethrown as an AssertionError with the cause
            // attached, so the test fails.
            throw new AssertionError(e);
        }
    }

    private static boolean validatedOnServer(String phone) {
        // The stub's whole state is fetched and parsed on each call, so every poll sees the latest
        // values.
        JsonObject state = new JsonParser().parse(marketplace.state()).getAsJsonObject();
        if (!state.has("sellers")) {
            // No sellers array yet counts as not validated.
            return false;
        }
        for (JsonElement seller : state.getAsJsonArray("sellers")) {
            JsonObject sellerPhone = seller.getAsJsonObject().getAsJsonObject("phone");
            // Matches the seller whose phone object holds the number exactly, without a country
            // code, and returns that seller's isValidated flag.
            if (phone.equals(sellerPhone.get("phone").getAsString())) {
                return sellerPhone.get("isValidated").getAsBoolean();
            }
        }
        // A number that belongs to no seller fails the test rather than reading as false.
        throw new AssertionError("no seller with phone " + phone);
    }
}
