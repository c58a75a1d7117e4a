/*
 * Checks connectivity through the application context, so it can be called from code that holds no
 * context.
 */
package com.evnotra.commons.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evnotra.commons.CommonsApplication;

public class NetworkUtils {

    /**
     * True when the device has a connected network.
     */
    public static boolean isOnline() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) CommonsApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network, as in airplane mode, getActiveNetworkInfo returns null and the
        // result is false.
        return networkInfo != null && networkInfo.isConnected();
    }
}
