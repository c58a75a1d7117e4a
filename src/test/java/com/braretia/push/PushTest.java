package com.braretia.push;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braretia.R;
import com.braretia.presentation.activity.ConversationActivity;
import com.braretia.presentation.activity.OrderListActivity;
import com.braretia.presentation.activity.SplashActivity;
import com.braretia.testing.Host;
import com.braretia.testing.Marketplace;
import com.evnotra.message.broadcast.ConversationGcmBroadcastReceiver;
import com.evnotra.message.delegate.ConversationGcmDelegate;
import com.evnotra.message.infra.ConversationSource;
import com.evnotra.message.model.Version;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.braretia.start.StartTest.forgetWorkEnqueuers;
import static com.braretia.start.StartTest.remoteConfig;
import static com.braretia.start.StartTest.runJobs;
import static com.braretia.start.StartTest.serverState;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20: pushes delivered through the Firebase Messaging stand-in to the app's service. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static final String MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    private static Marketplace marketplace;

    @BeforeClass
    public static void startMarketplace() throws Exception {
        marketplace = Marketplace.start();
    }

    @Before
    public void newProcess() throws Exception {
        forgetWorkEnqueuers();
    }

    @After
    public void restoreRemoteConfig() {
        System.setProperty("stubs.remoteconfig", marketplace.workDir.resolve("remote-config.properties").toString());
    }

    @Test
    public void conversationPushesShareOneNotificationWhoseTapOpensTheConversation() {
        Host.logIn("ana@loja.example", "senha123");
        deliver(conversationPush("7001", "Oi, tem azul?"));
        deliver(conversationPush("7001", "E verde?"));

        Notification notification = onlyNotification();
        assertEquals("Mariana Souza", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("[Oi, tem azul?, E verde?]", Arrays.toString(notification.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)));
        send(notification);
        Activity conversation = Host.next();
        assertTrue(conversation instanceof ConversationActivity);
        assertEquals("7001", conversation.getIntent().getStringExtra("matchId"));
    }

    @Test
    public void pushForTheOpenConversationGoesToItWithoutNotificationWhenMqttIsOff() throws Exception {
        remoteConfig(marketplace, "android_mqtt_real_time_messages", "false");
        Host.logIn("ana@loja.example", "senha123");
        Application app = RuntimeEnvironment.getApplication();
        Host.open(ConversationActivity.getCallingIntent(app, "7001", Version.of(1), ConversationSource.orderList()));
        List<String> toConversation = new ArrayList<>();
        new ConversationGcmBroadcastReceiver(new ConversationGcmDelegate() {
            @Override
            public void didReceivedRealtimeMessage(String message) {
            }

            @Override
            public void didReceivedPushNotificationMessage(Bundle message) {
                toConversation.add(message.getString("matchId"));
            }
        });

        deliver(conversationPush("7001", "Oi, tem azul?"));
        Host.settle(100);
        assertEquals(Arrays.asList("7001"), toConversation);
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());

        deliver(conversationPush("7002", "Bom dia"));
        Host.settle(100);
        assertEquals("Bom dia", onlyNotification().extras.getString(Notification.EXTRA_TEXT));
        assertEquals(1, toConversation.size());
    }

    @Test
    public void screenAndAppUpdatePushesOpenTheirScreens() {
        Host.logIn("ana@loja.example", "senha123");
        deliver(new Intent(MESSAGING_EVENT).putExtra("gcm.notification.title", "Pedidos")
                .putExtra("gcm.notification.body", "Um pedido novo").putExtra("screen_name", "orders"));
        send(onlyNotification());
        assertTrue(Host.next() instanceof OrderListActivity);
        while (Host.nextStarted(300) != null) {
            // the message list beneath it
        }

        deliver(new Intent(MESSAGING_EVENT).putExtra("gcm.notification.title", "Talk7")
                .putExtra("gcm.notification.body", "Nova versao").putExtra("app_update", "true"));
        send(onlyNotification());
        assertTrue(Host.next() instanceof SplashActivity);
        assertEquals("market://details?id=com.braretia", Host.nextStarted(5000).getDataString());
    }

    @Test
    public void pushWithoutDataRefreshesTheOpenInbox() throws Exception {
        Activity inbox = Host.logIn("ana@loja.example", "senha123");
        Host.waitUntil("Rafael's conversation in the inbox", () -> rows(inbox).contains("Rafael Costa"));
        fromAnotherDevice("/api/3/conversation/archive/7004");

        deliver(new Intent(MESSAGING_EVENT));
        Host.waitUntil("the inbox without the archived conversation", () -> !rows(inbox).contains("Rafael Costa")
                && rows(inbox).contains("Pedro Lima"));
    }

    @Test
    public void newTokenIsRegisteredByTheServiceThatReceivesIt() throws Exception {
        Host.logIn("ana@loja.example", "senha123");
        runJobs();
        Host.waitUntil("the first token on the server", () -> serverState(marketplace).contains("registrationId"));

        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "tok-renewed"));
        runJobs();
        Host.waitUntil("the new token on the server", () -> serverState(marketplace).contains("\"tok-renewed\""));
    }

    private static Intent conversationPush(String matchId, String text) {
        return new Intent(MESSAGING_EVENT).putExtra("title", "7001".equals(matchId) ? "Mariana Souza" : "Pedro Lima")
                .putExtra("message", text).putExtra("type", "conversation").putExtra("matchId", matchId)
                .putExtra("version", "1").putExtra("sound", "received");
    }

    /** As Android does: the event goes to the one service of the app that takes MESSAGING_EVENT. */
    @SuppressWarnings("unchecked")
    private static void deliver(Intent event) {
        Application app = RuntimeEnvironment.getApplication();
        String name = app.getPackageManager().resolveService(new Intent(MESSAGING_EVENT).setPackage(app.getPackageName()), 0).serviceInfo.name;
        try {
            Robolectric.buildService((Class<? extends Service>) Class.forName(name), event).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Notification onlyNotification() {
        List<Notification> shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    /** The user taps the notification. */
    private static void send(Notification notification) {
        try {
            notification.contentIntent.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the inbox's rows, each bound as the list shows it. */
    @SuppressWarnings("unchecked")
    private static String rows(Activity inbox) {
        RecyclerView list = inbox.findViewById(R.id.recycler_message);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list == null ? null : list.getAdapter();
        StringBuilder texts = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            texts.append(texts(row.itemView)).append('\n');
        }
        return texts.toString();
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /** The same seller, on another device: logs in and posts to the path. */
    private static void fromAnotherDevice(String path) throws Exception {
        HttpURLConnection login = post("/api/1/seller/login", "{\"email\":\"ana@loja.example\",\"password\":\"senha123\"}", null);
        String session = null;
        for (int i = 1; login.getHeaderFieldKey(i) != null; i++) {
            if (login.getHeaderField(i).startsWith("JSESSIONID=")) {
                session = login.getHeaderField(i).split(";")[0];
            }
        }
        assertEquals(200, post(path, "{}", session).getResponseCode());
    }

    private static HttpURLConnection post(String path, String json, String cookie) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://localhost:" + marketplace.httpsPort + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        try (OutputStream body = connection.getOutputStream()) {
            body.write(json.getBytes(StandardCharsets.UTF_8));
        }
        connection.getResponseCode();
        return connection;
    }
}
