/*
 * Stores the FCM registration token, the token it replaced and a flag for whether the server
 * accepted it, all in the app's default SharedPreferences. register queues RegistrationFCMService,
 * which stores a fresh token through setToken and then calls sendTokenToServer. The DeviceClient
 * callback then sets SERVER_COMPLETE to true or false. Every method shares the one static
 * preferences object, so these keys are the only state.
 */
package com.braretia.infra.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.JobIntentService;
import android.text.TextUtils;

import com.evnotra.commons.util.MyLog;
import com.braretia.data.client.DeviceClient;
import com.braretia.infra.Talk7Logger;
import com.braretia.model.infra.Device;
import com.braretia.presentation.Talk7Application;

public final class FCMRegistration {

    private static final String RESPONSE_ERROR_MESSAGE =
            "Failed to send token to our service";

    /**
     * Read once when the class loads, so Talk7Application.getApplication() must already return the
     * application before any method here is first called.
     */
    private static SharedPreferences sharedPreferences = PreferenceManager.
            getDefaultSharedPreferences(Talk7Application.getApplication());

    /**
     * Each constant's toString() is its name, so "GCM_TOKEN" is the stored key; renaming a
     * constant orphans the stored value.
     */
    public enum QuickstartPreferences {
        GCM_TOKEN,
        GCM_OLD_TOKEN,
        SERVER_COMPLETE
    }


    /**
     * Use for verify the token
     *
     * @return true if has token
     */
    public static boolean doIHaveToken() {
        String token = sharedPreferences
                .getString(QuickstartPreferences.GCM_TOKEN.toString(), null);
        // A stored empty string counts as no token, the same as a missing key.
        return (token != null && !token.isEmpty());
    }

    /**
     * Use for verify the token
     *
     * @return Token, could be null
     */
    public static String getToken() {
        return sharedPreferences
                .getString(QuickstartPreferences.GCM_TOKEN.toString(), null);
    }

    /**
     * Use for verify the old token
     *
     * @return Old Token, could be null
     */
    public static String getOldToken() {
        return sharedPreferences
                .getString(QuickstartPreferences.GCM_OLD_TOKEN.toString(), null);
    }

    public static void setToken(String token) {
        // Must run before the put below, since setOldToken reads the current GCM_TOKEN; with "A"
        // stored, setToken("B") leaves GCM_OLD_TOKEN "A" and GCM_TOKEN "B".
        setOldToken();
        MyLog.info("New token stored");
        sharedPreferences.edit()
                .putString(QuickstartPreferences.GCM_TOKEN.toString(), token).apply();
    }


    private static void setOldToken() {
        String token = getToken();
        // When there is no current token or it is empty, the previous old token is kept as it was.
        if (!TextUtils.isEmpty(token)) {
            MyLog.info("Old token stored");
            sharedPreferences.edit()
                    .putString(QuickstartPreferences.GCM_OLD_TOKEN.toString(), token).apply();
        }

    }

    public static void deleteToken() {
        // Clears both the old and the current token, so a later setToken starts with no old token.
        deleteOldToken();
        sharedPreferences.edit()
                .remove(QuickstartPreferences.GCM_TOKEN.toString()).apply();
    }

    private static void deleteOldToken() {
        sharedPreferences.edit()
                .remove(QuickstartPreferences.GCM_OLD_TOKEN.toString()).apply();
    }

    public static void setServerSuccess() {
        sharedPreferences.edit()
                .putBoolean(QuickstartPreferences.SERVER_COMPLETE.toString(), true).apply();
    }

    public static void invalidateServer() {
        sharedPreferences.edit()
                .putBoolean(QuickstartPreferences.SERVER_COMPLETE.toString(), false).apply();
    }

    /**
     * Clears the stored tokens and marks the server as not updated, so the next registration has
     * to send the token again.
     */
    public static void invalidateFCMRegistration() {
        deleteToken();
        invalidateServer();
    }


    /**
     * Sends the token to our server
     */
    public static void sendTokenToServer() {
        // Nothing here waits for the request; the outcome is known only through SERVER_COMPLETE,
        // which success sets to true and failure sets back to false.
        new DeviceClient(new DeviceClient.RegistrationDelegate() {
            @Override
            public void didSuccessfulRegister(Device deviceResponse) {
                FCMRegistration.setServerSuccess();
            }

            @Override
            public void didFail(String message) {
                MyLog.error(RESPONSE_ERROR_MESSAGE, message);
                Talk7Logger.error("FCMRegistration Error", RESPONSE_ERROR_MESSAGE);
                FCMRegistration.invalidateServer();
            }
        })
                .register();
    }

    public static void register(Context context) {
        Intent intent = new Intent();
        // The intent is empty; RenewFCMService enqueues with the same job id, and JobIntentService
        // needs that one id for all work on this service class.
        JobIntentService.enqueueWork(context, RegistrationFCMService.class,
                RegistrationFCMService.REGISTRATION_FCM_SERVICE_ID, intent);
    }

}
