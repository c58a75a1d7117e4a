package com.braretia.data.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.braretia.presentation.Talk7Application;

public class UnreadMessageCountBroadcastReceiver {

    /**
     * The action string is this class's canonical name, so senders and receivers match only
     * through these static helpers.
     */
    private static final String INTENT_FILTER = UnreadMessageCountBroadcastReceiver.class.getCanonicalName();
    private static final String EXTRA_UNREAD_COUNT = "unreadCount";
    private BroadcastReceiver broadcastReceiver;

    /**
     * Registers on the application-wide LocalBroadcastManager. The caller must keep the returned
     * object and call unregister(), because the manager holds the listener until then.
     */
    public static UnreadMessageCountBroadcastReceiver registerWithListener(Callback listener) {
        UnreadMessageCountBroadcastReceiver unreadMessageCountBroadcastReceiver = new UnreadMessageCountBroadcastReceiver();
        unreadMessageCountBroadcastReceiver.setupBroadcastReceiver(listener);
        getLocalBroadcastManager().registerReceiver(unreadMessageCountBroadcastReceiver.broadcastReceiver,
                new IntentFilter(INTENT_FILTER));
        return unreadMessageCountBroadcastReceiver;
    }

    private void setupBroadcastReceiver(Callback listener) {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without the extra reads as 0.
                int unreadCount = intent.getIntExtra(EXTRA_UNREAD_COUNT, 0);
                listener.updateUnreadMessageCount(unreadCount);
            }
        };
    }

    private UnreadMessageCountBroadcastReceiver() {
        //do nothing
    }

    public void unregister() {
        getLocalBroadcastManager().unregisterReceiver(broadcastReceiver);
    }

    /**
     * Delivered only inside this process, to receivers added through registerWithListener.
     */
    public static void unreadMessageCountReceived(int unreadMessageCount) {
        Intent intent = new Intent(INTENT_FILTER);
        intent.putExtra(EXTRA_UNREAD_COUNT, unreadMessageCount);
        getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * Zero is sent as an ordinary count, so listeners cannot tell a reset from a real zero.
     */
    public static void clearMessagesCount() {
        unreadMessageCountReceived(0);
    }

    public interface Callback {
        void updateUnreadMessageCount(int count);
    }

    private static LocalBroadcastManager getLocalBroadcastManager() {
        return LocalBroadcastManager.getInstance(Talk7Application.getApplication());
    }
}
