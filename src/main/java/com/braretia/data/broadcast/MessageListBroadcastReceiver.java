/*
 * Routes message-list events to listeners per Phase over the app's LocalBroadcastManager. register
 * builds an instance and sets up its receiver on an action formed from the class name plus the
 * phase, so a sender reaches only the listeners of that phase. newMessageReceived posts an empty
 * intent for a phase, and openExtraOptions posts an ExtraOption to the phase it carries. The
 * receiver tells the two apart by the "EXTRA_OPTION" extra. Each instance holds one receiver,
 * which unregister removes.
 */
package com.braretia.data.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.activity.message.Phase;
import com.braretia.presentation.model.MessageViewModel;

import java.io.Serializable;

public class MessageListBroadcastReceiver {

    private static final String INTENT_FILTER = MessageListBroadcastReceiver.class.getSimpleName();

    private static final String EXTRA_MATCH_ID = "matchId";
    private static final String EXTRA_MATCH_WEBCODE = "matchWebcode";

    private BroadcastReceiver broadcastReceiver;

    private MessageListBroadcastReceiver() {
    }

    /**
     * The receiver is registered here under the bare class-name action, and again under the phase
     * action inside setupBroadcastReceiver. The senders post only phase actions.
     */
    public static MessageListBroadcastReceiver register(Phase phase, OnMessageListBroadcastReceived listBroadcastReceived) {
        MessageListBroadcastReceiver broadcastManager = new MessageListBroadcastReceiver();

        broadcastManager.setupBroadcastReceiver(phase, listBroadcastReceived);
        LocalBroadcastManager localBroadcastManager = getLocalBroadcastManager();
        localBroadcastManager.registerReceiver(broadcastManager.broadcastReceiver, new IntentFilter(INTENT_FILTER));

        return broadcastManager;
    }

    public void setupBroadcastReceiver(Phase phase, final OnMessageListBroadcastReceived listBroadcastReceived) {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // An intent carrying "EXTRA_OPTION" opens the options for that item. Any other
                // intent on this action, including the empty one from newMessageReceived, means
                // new messages arrived.
                if (intent.hasExtra("EXTRA_OPTION")) {
                    ExtraOption extraOption = (ExtraOption) intent.getSerializableExtra("EXTRA_OPTION");
                    listBroadcastReceived.onOpenExtraOptions(extraOption);
                } else {
                    listBroadcastReceived.onNewMessageReceived();
                }

            }
        };
        LocalBroadcastManager localBroadcastManager = getLocalBroadcastManager();
        // Filters on the per-phase action, so listeners for different phases do not hear each
        // other.
        localBroadcastManager.registerReceiver(broadcastReceiver, new IntentFilter(getIntentFilter(phase)));
    }

    public void unregister() {
        LocalBroadcastManager localBroadcastManager = getLocalBroadcastManager();
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
    }

    public static void newMessageReceived(Phase phase) {
        Intent intent = new Intent(getIntentFilter(phase));

        LocalBroadcastManager localBroadcastManager = getLocalBroadcastManager();
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * The target phase comes from the option itself, so an option reaches only listeners
     * registered for the phase it was built with.
     */
    public static void openExtraOptions(ExtraOption extraOption) {
        Intent intent = new Intent(getIntentFilter(extraOption.getPhase()));
        intent.putExtra("EXTRA_OPTION", extraOption);

        LocalBroadcastManager localBroadcastManager = getLocalBroadcastManager();
        localBroadcastManager.sendBroadcast(intent);
    }

    private static LocalBroadcastManager getLocalBroadcastManager() {
        return LocalBroadcastManager.getInstance(Talk7Application.getApplication());
    }

    /**
     * Joins the class's simple name and the phase text with an underscore. For a phase whose
     * toString is ALL, the action is MessageListBroadcastReceiver_ALL.
     */
    private static String getIntentFilter(Phase phase) {
        return String.format("%s_%s", INTENT_FILTER, phase.toString());
    }

    public interface OnMessageListBroadcastReceived {
        void onNewMessageReceived();

        void onOpenExtraOptions(ExtraOption extraOption);
    }

    /**
     * Holds one message's match id, web code, read flag and list position, plus the phase, all
     * copied once in the constructor. It is Serializable so it can travel in the intent as an
     * extra.
     */
    public static class ExtraOption implements Serializable {

        private String matchId;
        private String matchWebcode;
        private int messageIndex;
        private Phase phase;
        private boolean isRead;

        /**
         * messageIndex is stored as given; nothing here checks it against the size of the list.
         */
        public ExtraOption(Phase phase, MessageViewModel messageViewModel, int messageIndex) {
            this.phase = phase;
            this.matchId = messageViewModel.getMatchId();
            this.matchWebcode = messageViewModel.getWebcode();
            this.messageIndex = messageIndex;
            this.isRead = messageViewModel.isRead();
        }

        public Phase getPhase() {
            return phase;
        }

        public String getMatchId() {
            return matchId;
        }

        public String getMatchWebcode() {
            return matchWebcode;
        }

        public int getMessageIndex() {
            return messageIndex;
        }

        public boolean isMessageRead() {
            return isRead;
        }
    }

}
