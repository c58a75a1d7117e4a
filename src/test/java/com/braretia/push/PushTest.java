/*
 * Feeds push messages into the app as Firebase messaging intents through Host.deliver, then checks
 * what the Robolectric NotificationManager shadow holds and which activity a tap starts. Each test
 * logs in first. conversationPush and ordersPush build the intent extras, onlyNotification asserts
 * that exactly one notification is posted, and send fires its content intent the way a tap would.
 * One Marketplace server is started for the whole class; tests read its state or change its remote
 * config.
 */
package com.braretia.push;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.braretia.presentation.activity.ConversationActivity;
import com.braretia.presentation.activity.OrderListActivity;
import com.braretia.presentation.activity.SplashActivity;
import com.braretia.testing.Host;
import com.braretia.testing.Marketplace;
import com.evnotra.message.broadcast.ConversationGcmBroadcastReceiver;
import com.evnotra.message.delegate.ConversationGcmDelegate;
import com.evnotra.message.infra.ConversationSource;
import com.evnotra.message.model.Version;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20: pushes delivered through the Firebase Messaging stand-in to the app's service. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The action for an incoming Firebase message; every push built here carries it so the intent
     * matches the app's messaging service as a real push would.
     */
    private static final String MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    private static Marketplace marketplace;

    @BeforeClass
    public static void startMarketplace() throws Exception {
        marketplace = Marketplace.start();
    }

    /**
     * Two pushes for match 7001 must merge into one notification: the title comes from the push's
     * "title" extra, and the text lines hold both messages in arrival order.
     */
    @Test
    public void conversationPushesShareOneNotificationWhoseTapOpensTheConversation() {
        Host.logIn("ana@loja.example", "senha123");
        Host.deliver(conversationPush("7001", "Oi, tem azul?"));
        Host.deliver(conversationPush("7001", "E verde?"));

        Notification notification = onlyNotification();
        assertEquals("Mariana Souza", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("[Oi, tem azul?, E verde?]", Arrays.toString(notification.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)));
        // send fires the content intent; Host.next then answers the activity it started, which
        // must be the conversation for 7001.
        send(notification);
        Activity conversation = Host.next();
        assertTrue(conversation instanceof ConversationActivity);
        assertEquals("7001", conversation.getIntent().getStringExtra("matchId"));
    }

    /**
     * A conversation push and an orders screen push are different kinds, so they must not merge:
     * two notifications are expected.
     */
    @Test
    public void conversationPushOfMatchOneAndAScreenPushShowTwoNotifications() {
        Host.logIn("ana@loja.example", "senha123");
        Host.deliver(conversationPush("1", "Oi, tem azul?"));
        Host.deliver(ordersPush());

        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications().size());
    }

    @Test
    public void pushForTheOpenConversationGoesToItWithoutNotificationWhenMqttIsOff() throws Exception {
        // Sets the android_mqtt_real_time_messages remote config to false before logging in; the
        // test name ties the routing checked below to that setting.
        marketplace.remoteConfig("android_mqtt_real_time_messages", "false");
        Host.logIn("ana@loja.example", "senha123");
        Application app = RuntimeEnvironment.getApplication();
        Host.open(ConversationActivity.getCallingIntent(app, "7001", Version.of(1), ConversationSource.orderList()));
        List<String> toConversation = new ArrayList<>();
        // The delegate records the matchId of each push handed to the open conversation; its
        // realtime callback is left empty because only pushes are sent here.
        new ConversationGcmBroadcastReceiver(new ConversationGcmDelegate() {
            @Override
            public void didReceivedRealtimeMessage(String message) {
            }

            @Override
            public void didReceivedPushNotificationMessage(Bundle message) {
                toConversation.add(message.getString("matchId"));
            }
        });

        // A push for the match the open conversation shows must reach the delegate and post no
        // notification at all.
        Host.deliver(conversationPush("7001", "Oi, tem azul?"));
        Host.settle(100);
        assertEquals(Arrays.asList("7001"), toConversation);
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());

        // A push for another match (7002) is not handed over: it becomes the single notification,
        // with its message as EXTRA_TEXT, and the delegate's list stays at one entry.
        Host.deliver(conversationPush("7002", "Bom dia"));
        Host.settle(100);
        assertEquals("Bom dia", onlyNotification().extras.getString(Notification.EXTRA_TEXT));
        assertEquals(1, toConversation.size());
    }

    @Test
    public void screenAndAppUpdatePushesOpenTheirScreens() {
        Host.logIn("ana@loja.example", "senha123");
        Host.deliver(ordersPush());
        send(onlyNotification());
        assertTrue(Host.next() instanceof OrderListActivity);
        // Drains every further started activity, waiting up to 300 ms for each, so the nextStarted
        // call below sees only what the update push starts.
        while (Host.nextStarted(300) != null) {
            // the message list beneath it
        }

        // An app_update push: tapping it opens the splash screen, which must then start an intent
        // with the market URI for this package within 5000 ms.
        Host.deliver(new Intent(MESSAGING_EVENT).putExtra("gcm.notification.title", "Talk7")
                .putExtra("gcm.notification.body", "Nova versao").putExtra("app_update", "true"));
        send(onlyNotification());
        assertTrue(Host.next() instanceof SplashActivity);
        assertEquals("market://details?id=com.braretia", Host.nextStarted(5000).getDataString());
    }

    @Test
    public void newTokenIsRegisteredByTheServiceThatReceivesIt() throws Exception {
        Host.logIn("ana@loja.example", "senha123");
        Host.runJobs();
        // The first token must be on the server before the renewal is sent, so the later check can
        // only be satisfied by the renewed token.
        Host.waitUntil("the first token on the server", () -> marketplace.state().contains("registrationId"));

        // NEW_TOKEN with a "token" extra is how a refreshed token arrives; the quoted match
        // requires that exact string value in the server state.
        Host.deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "tok-renewed"));
        Host.runJobs();
        Host.waitUntil("the new token on the server", () -> marketplace.state().contains("\"tok-renewed\""));
    }

    /**
     * Title and body sit under gcm.notification keys; screen_name "orders" is what the tap test
     * expects to open OrderListActivity.
     */
    private static Intent ordersPush() {
        return new Intent(MESSAGING_EVENT).putExtra("gcm.notification.title", "Pedidos")
                .putExtra("gcm.notification.body", "Um pedido novo").putExtra("screen_name", "orders");
    }

    /**
     * Match 7001 gets one sender name and any other match gets another, so tests can tell
     * notifications apart; version "1" matches the Version.of(1) used when the conversation is
     * opened.
     */
    private static Intent conversationPush(String matchId, String text) {
        return new Intent(MESSAGING_EVENT).putExtra("title", "7001".equals(matchId) ? "Mariana Souza" : "Pedro Lima")
                .putExtra("message", text).putExtra("type", "conversation").putExtra("matchId", matchId)
                .putExtra("version", "1").putExtra("sound", "received");
    }

    /**
     * Fails the test unless exactly one notification is shown, then answers it.
     */
    private static Notification onlyNotification() {
        List<Notification> shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    /** The user taps the notification. */
    private static void send(Notification notification) {
        // PendingIntent.send throws a checked CanceledException; wrapping it in an AssertionError
        // fails the test without each caller declaring it.
        try {
            notification.contentIntent.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
