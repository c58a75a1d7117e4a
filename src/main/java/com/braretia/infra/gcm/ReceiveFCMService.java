/*
 * Handles each FCM message. It first records the receipt, stores any push id and reloads the
 * feature flags, and it reloads the installment state only for a logged-in user. A message with
 * data then becomes either a system notification or a broadcast to the conversation already on
 * screen. A message with no data only refreshes the message list when that list is showing. The
 * injected fields are filled in onCreate and read only in onMessageReceived.
 */
package com.braretia.infra.gcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.text.TextUtils;

import com.evnotra.message.broadcast.ConversationGcmBroadcastReceiver;
import com.google.firebase.messaging.RemoteMessage;
import com.braretia.R;
import com.braretia.data.broadcast.MessageListBroadcastReceiver;
import com.braretia.data.client.InstallmentClient;
import com.braretia.data.client.feature.BucketFeatureClient;
import com.braretia.infra.Talk7Domain;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.model.notification.Talk7Notification;
import com.braretia.model.notification.Talk7NotificationFactory;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.activity.ConversationActivity;
import com.braretia.presentation.activity.message.MessageListActivity;
import com.braretia.presentation.activity.message.Phase;
import com.braretia.utils.SharedPreferencesAuthentication;
import com.braretia.utils.analytics.TrackerManager;

import java.util.Map;

import javax.inject.Inject;

/**
 * Handles incoming FCM messages. It shows a notification, forwards the payload to an open
 * conversation, or refreshes the message list. Android gives FCM's events to one service only, so
 * this one also takes new tokens (RenewFCMService.onNewToken).
 */
public class ReceiveFCMService extends RenewFCMService {

    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_MATCH_ID = "matchId";

    @Inject
    TrackerManager trackerManager;

    @Inject
    PushNotificationHelper pushNotificationHelper;

    @Inject
    RemoteConfig remoteConfig;

    @Inject
    Talk7Domain talk7Domain;

    @Inject
    BucketFeatureClient bucketFeatureClient;

    @Inject
    InstallmentClient installmentClient;

    @Inject
    SharedPreferencesAuthentication sharedPreferencesAuthentication;

    @Override
    public void onCreate() {
        // Injection runs after super.onCreate and before any message arrives, so onMessageReceived
        // can use the fields without null checks.
        super.onCreate();
        Talk7Application.getApplication()
                .getComponent()
                .inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();

        trackerManager.trackPushNotificationReceived();
        pushNotificationHelper.capturePushId(data);
        bucketFeatureClient.loadFeatures();
        // Installment state is fetched only for a logged-in user; the other tracking and loading
        // calls above run for every message.
        if (sharedPreferencesAuthentication.isLogged()) {
            installmentClient.loadHasAcceptedInstallment();
        }

        // Data messages carry the payload read by FirebaseMessage; one with no data only serves as
        // a signal to refresh the list.
        if (!data.isEmpty()) {
            FirebaseMessage firebaseMessage = new FirebaseMessage(data);
            // With MQTT on, a message for the open conversation needs no action here, so only
            // messages for other conversations show a notification.
            if (remoteConfig.isMqttEnabled()) {
                if (!isConversationOpen(firebaseMessage.getMatchId())) {
                    Talk7Notification talk7Notification = new Talk7NotificationFactory(this, remoteMessage, talk7Domain).createTalk7Notification();
                    showNotification(talk7Notification, firebaseMessage);
                }
            } else {
                // With MQTT off, a message for the open conversation goes to that screen as a
                // broadcast instead of a notification.
                if (isConversationOpen(firebaseMessage.getMatchId())) {
                    ConversationGcmBroadcastReceiver.pushNotificationReceived(firebaseMessage.getPayload());
                } else {
                    Talk7Notification talk7Notification = new Talk7NotificationFactory(this, remoteMessage, talk7Domain).createTalk7Notification();
                    showNotification(talk7Notification, firebaseMessage);
                }
            }
        } else {
            // Nothing happens when the list is not on screen.
            if(isMessageListOpened()) {
                MessageListBroadcastReceiver.newMessageReceived(Phase.ALL);
            }
        }
    }

    private NotificationManager createNotificationManager(FirebaseMessage firebaseMessage) {
        final NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O; older versions post with no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "Talk7Notification";
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
            // The channel is built only the first time, so its description is the title of the
            // first message that created it; later titles do not change it.
            if (notificationChannel == null) {
                String channelName = getResources().getString(R.string.app_name);
                notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setDescription(firebaseMessage.getTitle());
            }
            notificationManager.createNotificationChannel(notificationChannel);
        }
        return notificationManager;
    }

    private void showNotification(Talk7Notification talk7Notification, FirebaseMessage firebaseMessage) {
        final NotificationManager notificationManager = this.createNotificationManager(firebaseMessage);
        // The notification id comes from Talk7Notification, so a later notification with the same
        // id replaces the one on screen.
        notificationManager.notify(talk7Notification.getId(), talk7Notification.toNotification());
    }

    private boolean isConversationOpen(String matchId) {
        // All four checks must pass: a null or empty matchId, or no current match, gives false,
        // which makes the caller show a notification.
        return ConversationActivity.hasConversationOpen &&
                !TextUtils.isEmpty(ConversationActivity.currentMatchId) &&
                !TextUtils.isEmpty(matchId) &&
                ConversationActivity.currentMatchId.equals(matchId);
    }

    private boolean isMessageListOpened(){
        return MessageListActivity.isMessageListOpened;
    }
}
