/*
 * Carries network errors, as Talk7Error objects, to a registered OnNetworkErrorListener through
 * the application's LocalBroadcastManager. onError puts the error into an intent extra. Each
 * receiver created by register reads the error back and passes it to one listener callback chosen
 * by its status code. Callers keep the returned instance and call unregister when they stop
 * listening.
 */
package com.braretia.presentation.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.braretia.infra.network.error.OnNetworkErrorListener;
import com.braretia.infra.network.error.Talk7Error;
import com.braretia.presentation.Talk7Application;
import com.braretia.utils.SharedPreferencesAuthentication;

public class Talk7ErrorBroadcast {

    private static final String INTENT_FILTER = Talk7ErrorBroadcast.class.getSimpleName();

    /**
     * Public so other code can read the error from the same extra key.
     */
    public static final String ERROR_EXTRA = "error";

    public static final String SERVER_ERROR = "serverError";
    public static final String INTERNAL_ERROR = "internalError";

    private BroadcastReceiver broadcastReceiver;

    private Talk7ErrorBroadcast() {

    }

    public static Talk7ErrorBroadcast register(final OnNetworkErrorListener onNetworkErrorListener) {
        Talk7ErrorBroadcast broadcast = new Talk7ErrorBroadcast();
        broadcast.setupBroadcastReceiver(onNetworkErrorListener);
        getLocalBroadcastManager().registerReceiver(broadcast.broadcastReceiver,
                new IntentFilter(INTENT_FILTER));
        return broadcast;
    }

    public void unregister() {
        getLocalBroadcastManager().unregisterReceiver(broadcastReceiver);
    }

    private void setupBroadcastReceiver(final OnNetworkErrorListener onNetworkErrorListener) {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // The cast relies on onError being the sender, and onError always stores a
                // Talk7Error under ERROR_EXTRA.
                Talk7Error talk7Error = (Talk7Error) intent.getSerializableExtra(ERROR_EXTRA);

                // Routing example: 401 goes to onUnauthorized, -1 to onInternetConnectionError and
                // 500 to onInternalError. Any other code, such as 404, goes to onServerError.
                switch (talk7Error.getStatusCode()) {
                    case 401:
                        // Stored personal data is cleared before the listener runs, so
                        // onUnauthorized already finds the user's information gone.
                        new SharedPreferencesAuthentication().clearUserPersonalInformation();
                        onNetworkErrorListener.onUnauthorized(talk7Error);
                        break;
                    case -1:
                        onNetworkErrorListener.onInternetConnectionError(talk7Error);
                        break;
                    case 500:
                        // A 500 reaches the listener as a new error with the same message and
                        // status code, not as the received object.
                        final Talk7Error internalServerTalk7Error = new Talk7Error.Builder().
                                withError(talk7Error.getFriendlyMessage(), talk7Error.getStatusCode()).build();
                        onNetworkErrorListener.onInternalError(internalServerTalk7Error);
                        break;
                    default:
                        onNetworkErrorListener.onServerError(talk7Error);
                }
            }
        };
    }

    /**
     * Static, so any layer can report an error without holding a receiver. Every receiver
     * registered at that moment gets the same error.
     */
    public static void onError(final Talk7Error talk7Error) {
        final Intent broadcastIntent = new Intent(INTENT_FILTER);
        broadcastIntent.putExtra(Talk7ErrorBroadcast.ERROR_EXTRA, talk7Error);
        getLocalBroadcastManager().sendBroadcast(broadcastIntent);
    }

    private static LocalBroadcastManager getLocalBroadcastManager() {
        return LocalBroadcastManager.getInstance(Talk7Application.getApplication());
    }

}
