/*
 * Listens for the first-launch package broadcast and starts a connection to the Play install
 * referrer service; the service answers through onInstallReferrerSetupFinished on this same
 * object. The client built in onReceive is kept in a field so that callback can query and close
 * it, so the callback depends on onReceive having run first on this instance. On an OK response
 * the callback reads the referrer details; on the other known codes it logs them.
 */
package com.braretia.infra.installreferrer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.braretia.infra.Talk7Logger;

public class Talk7InstallReferrerClient extends BroadcastReceiver implements InstallReferrerStateListener {

    private static String TAG_LOG;

    static{
        TAG_LOG = "Install Referrer Client";
    }

    /**
     * Null until a matching broadcast arrives; set in onReceive and read later by the setup
     * callback.
     */
    private InstallReferrerClient referrerClient;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is checked for null before equals, so intents without an action are ignored
        // rather than throwing.
        if(intent.getAction() != null && intent.getAction().equals("android.intent.action.PACKAGE_FIRST_LAUNCH")){
            referrerClient = InstallReferrerClient.newBuilder(context).build();
            // startConnection does not block; its result comes back through
            // onInstallReferrerSetupFinished on this listener.
            referrerClient.startConnection(this);
        }
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // Response codes other than the three handled here skip every branch and are not logged,
        // but the connection is still closed below.
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                ReferrerDetails response = null;
                // If the remote call throws, the exception is logged and response stays null, so
                // the block below is skipped.
                try {
                    response = referrerClient.getInstallReferrer();
                } catch (RemoteException e) {
                    Talk7Logger.error(e);
                }
                if (response != null) {
                    String referrerUrl = response.getInstallReferrer();
                    long referrerClickTime = response.getReferrerClickTimestampSeconds();
                    long appInstallTime = response.getInstallBeginTimestampSeconds();
                    boolean instantExperienceLaunched = response.getGooglePlayInstantParam();
                }
                break;
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                Talk7Logger.error(TAG_LOG,"Feature not supported");
                break;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                Talk7Logger.error(TAG_LOG,"Service unavailable");
                break;
        }
        // Runs after every branch, success or failure, so each connection opened in onReceive is
        // closed here.
        referrerClient.endConnection();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        // The disconnect is only logged; no new connection is started.
        Talk7Logger.error(TAG_LOG,"Service disconnected");
    }
}
