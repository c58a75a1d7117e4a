/*
 * Relays the outcome of an avatar update inside the app through the application's
 * LocalBroadcastManager. A screen calls register with an OnAvatarListener and keeps the returned
 * instance for unregister. Any code can then call the static updateAvatar or updateAvatarError,
 * which send an intent whose action is the class's simple name, and the receiver picks the
 * listener callback from that intent.
 */
package com.braretia.presentation.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.braretia.presentation.Talk7Application;

public class AvatarBroadcastReceiver {

    /**
     * Both the sender and the receiver derive this action from the class name, so renaming the
     * class changes it on both sides together.
     */
    private static final String INTENT_FILTER = AvatarBroadcastReceiver.class.getSimpleName();

    private static final String FILTER_ERROR = "error";

    private BroadcastReceiver broadcastReceiver;

    private AvatarBroadcastReceiver(){}

    public interface OnAvatarListener {
        void onUpdateAvatar();
        void onUpdateAvatarError();
    }

    /**
     * The receiver is built before registerReceiver runs, because registerReceiver needs the field
     * to be set.
     */
    public static AvatarBroadcastReceiver register(final OnAvatarListener onAvatarListener) {
        AvatarBroadcastReceiver avatarBroadcast = new AvatarBroadcastReceiver();
        avatarBroadcast.setupBroadcastReceiver(onAvatarListener);
        getLocalBroadcastManager().registerReceiver(avatarBroadcast.broadcastReceiver,
                new IntentFilter(INTENT_FILTER));
        return avatarBroadcast;
    }

    public void setupBroadcastReceiver(final OnAvatarListener onAvatarListener) {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {

                // Only the presence of the key counts, so an intent with the error extra set to
                // false still goes to onUpdateAvatarError.
                if(intent.hasExtra(FILTER_ERROR))
                    onAvatarListener.onUpdateAvatarError();
                 else
                    onAvatarListener.onUpdateAvatar();
            }
        };
    }

    public void unregister() {
        getLocalBroadcastManager().unregisterReceiver(broadcastReceiver);
    }

    public static void updateAvatar(){
        getLocalBroadcastManager().sendBroadcast(new Intent(INTENT_FILTER));
    }


    public static void updateAvatarError(){
        Intent broadcastIntent = new Intent(INTENT_FILTER);
        broadcastIntent.putExtra(FILTER_ERROR, true);
        getLocalBroadcastManager().sendBroadcast(broadcastIntent);
    }

    private static LocalBroadcastManager getLocalBroadcastManager() {
        return LocalBroadcastManager.getInstance(Talk7Application.getApplication());
    }

}
