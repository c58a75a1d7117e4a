/*
 * Robolectric tests of the conversation screen's rules and error paths, run against a Marketplace
 * stub server with the Screens helpers and ConversationTest's shortcut and returnTo. Failures are
 * staged by posting a method, path and status to the stub's /stub/fail before the call they
 * target, and buyer messages are pushed through /stub/buyer-message. The tests read the
 * unsent-message store through ConversationDAO, count registered receivers after other screens
 * come and go, and read RecyclerView's private scroll listener list. They also call React module
 * methods on the ready-made messages screen and serve the photo gallery from a registered
 * MediaStore provider.
 */
package com.braretia.conversation;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.braretia.R;
import com.braretia.presentation.activity.LoginActivity;
import com.braretia.presentation.activity.TemplateMessageListActivity;
import com.braretia.presentation.activity.error.ErrorActivity;
import com.braretia.testing.Host;
import com.braretia.testing.Marketplace;
import com.evnotra.commons.ui.widget.gallery.GalleryPhoto;
import com.evnotra.commons.ui.widget.gallery.PhotoGalleryActivity;
import com.evnotra.message.broadcast.ConversationBroadcastReceiver;
import com.evnotra.message.broadcast.ConversationGcmBroadcastReceiver;
import com.evnotra.message.broadcast.SendMessageBroadcastReceiver;
import com.evnotra.message.database.ConversationDAO;
import com.evnotra.message.database.DatabaseListener;
import com.evnotra.message.model.message.Message;
import com.evnotra.message.model.message.MessageTemp;
import com.evnotra.message.ui.fragment.ConnectionErrorConversationFragment;
import com.facebook.react.bridge.JavaOnlyArray;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContentResolver;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.braretia.conversation.Screens.invoke;
import static com.braretia.conversation.ConversationTest.returnTo;
import static com.braretia.conversation.ConversationTest.shortcut;
import static com.braretia.conversation.Screens.openFromInbox;
import static com.braretia.conversation.Screens.registered;
import static com.braretia.conversation.Screens.row;
import static com.braretia.conversation.Screens.tapInDialog;
import static com.braretia.conversation.Screens.type;
import static com.braretia.conversation.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules and error paths the conversation's jobs rest on: failed messages, a conversation that
 * can't be loaded, one set of receivers per start, pushes when real time is off, the ready-made
 * messages screen's native events and the photo gallery's maximum.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationRulesTest {

    /**
     * Shared by every test in the class, for staging failures, pushing buyer messages and reading
     * what was published.
     */
    private static Marketplace marketplace;

    @BeforeClass
    public static void startServer() throws Exception {
        marketplace = Marketplace.start();
    }

    @Test
    public void failuresHideTheShortcutsAndShowAMessageAsFailedToSendAgainOrDelete() throws Exception {
        // Staged before the conversation opens, so its shortcuts request gets a 500 and the
        // shortcuts button stays hidden.
        marketplace.post("/stub/fail", "{\"method\":\"GET\",\"path\":\"/api/1/conversation/7001/shortcuts\",\"status\":500}");
        FragmentActivity conversation = openFromInbox(Host.logIn("ana@loja.example", "senha123"), "Mariana Souza");
        // Waiting for a known message shows the conversation has loaded before the button is
        // checked.
        row(conversation, "Oi Ana!");
        Host.settle(500);
        assertFalse(conversation.findViewById(R.id.btn_shortcuts).isShown());
        // The bubbles the screen is given while a message is being sent.
        List<Message> shown = new ArrayList<>();
        // Collects every message list broadcast locally on UPDATE_RECYCLER, so the first bubble
        // shown while sending can be compared with what is stored.
        LocalBroadcastManager.getInstance(conversation).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                shown.addAll((List<Message>) intent.getSerializableExtra("messages"));
            }
        }, new IntentFilter("com.evnotra.message.view.UPDATE_RECYCLER"));

        // Only the next send of a message to 7001 fails; the retry afterwards goes through.
        failNextSend();
        type(conversation, "Posso enviar amanhã?");
        conversation.findViewById(R.id.btn_send).performClick();
        // A failed bubble is the row that has gained the send-status frame.
        Host.waitUntil("the failed bubble", () -> row(conversation, "Posso enviar amanhã?").findViewById(R.id.frame_layout_send_message_status) != null);
        // The sending bubble and the stored unsent message are one message: the same client id.
        assertEquals(shown.get(0).getClientId(), unsent().get(0).getClientId());

        row(conversation, "Posso enviar amanhã?").findViewById(R.id.frame_layout_send_message_status).performClick();
        // The dialog opened from the failed bubble offers retry and delete.
        tapInDialog(R.id.retry);
        Host.waitUntil("the server to get it", () -> Screens.published(marketplace).contains("Posso enviar amanhã?"));
        Host.waitUntil("the bubble sent", () -> row(conversation, "Posso enviar amanhã?").findViewById(R.id.send_message_status) != null);
        // A successful retry empties the unsent store.
        assertTrue(unsent().isEmpty());

        failNextSend();
        type(conversation, "Esquece essa");
        conversation.findViewById(R.id.btn_send).performClick();
        Host.waitUntil("the failed bubble", () -> row(conversation, "Esquece essa").findViewById(R.id.frame_layout_send_message_status) != null);
        row(conversation, "Esquece essa").findViewById(R.id.frame_layout_send_message_status).performClick();
        // Deleting removes the bubble and the stored message, and the text never reaches the
        // server.
        tapInDialog(R.id.delete);
        Host.waitUntil("the failed bubble gone", () -> withText(Screens.messages(conversation), "Esquece essa") == null);
        assertTrue(unsent().isEmpty());
        assertFalse(Screens.published(marketplace).contains("Esquece essa"));
    }

    @Test
    public void aConversationTheServerRefusesShowsTheConnectionError() {
        Host.logIn("ana@loja.example", "senha123");
        // An app link to a conversation id the stub refuses; the view intent hands off to the
        // conversation screen.
        Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.marketplace.example/t7/7008/cart/messages")));
        // Host.next gives the conversation screen that the link started.
        FragmentActivity conversation = (FragmentActivity) Host.next();
        Host.waitUntil("the connection error", () -> conversation.getSupportFragmentManager()
                .findFragmentByTag(ConnectionErrorConversationFragment.class.getCanonicalName()) != null);
        assertNotNull(withText(conversation.getWindow().getDecorView(), conversation.getString(R.string.conversation_connection_error)));
    }

    @Test
    public void eachStartKeepsOneSetOfReceivers() throws Exception {
        FragmentActivity conversation = openFromInbox(Host.logIn("ana@loja.example", "senha123"), "Pedro Lima");
        row(conversation, "moldura");
        IntentForResult templates = shortcut(conversation, "Mensagens prontas");
        Activity list = Host.open(templates.intent);
        list.onBackPressed();
        Host.settle(100);
        // The list's result code after the back press is fed back through returnTo, so the
        // conversation resumes as it would on a real return.
        returnTo(conversation, templates, shadowOf(list).getResultCode(), null);

        // Storage permission is granted so the gallery choice starts its picker instead of asking
        // for permission.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        conversation.findViewById(R.id.btn_attach_file).performClick();
        tapInDialog(R.id.take_from_gallery);
        // The gallery is cancelled; together with the templates screen this makes two returns,
        // each resuming the conversation.
        returnTo(conversation, shadowOf(conversation).getNextStartedActivityForResult(), Activity.RESULT_CANCELED, null);

        // After both returns there is still exactly one of each conversation receiver.
        assertEquals(1, registered(ConversationBroadcastReceiver.class));
        assertEquals(1, registered(ConversationGcmBroadcastReceiver.class));
        // The stub must see the subscription for conversation 7002 before the two buyer messages
        // are pushed.
        Screens.subscribed(marketplace, "7002");
        marketplace.post("/stub/buyer-message", "{\"matchId\":\"7002\",\"text\":\"Ainda tem?\"}");
        marketplace.post("/stub/buyer-message", "{\"matchId\":\"7002\",\"text\":\"Aguardo\"}");
        row(conversation, "Aguardo");
        // Read by reflection from RecyclerView's private field: a single scroll listener after the
        // returns means each start did not add another one.
        Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        assertEquals(1, ((List<?>) listeners.get(Screens.messages(conversation))).size());

        conversation.onBackPressed();
        Screens.ended(conversation);
        // Leaving the conversation unregisters both receivers.
        assertEquals(0, registered(ConversationBroadcastReceiver.class));
        assertEquals(0, registered(ConversationGcmBroadcastReceiver.class));
    }

    @Test
    public void quickSendsLeaveNoSendReceiverRegistered() {
        FragmentActivity conversation = openFromInbox(Host.logIn("ana@loja.example", "senha123"), "Juliana Alves");
        row(conversation, "Obrigada! Envio amanhã.");
        // Two messages are sent back to back, without waiting for the first to finish.
        for (String text : new String[]{"Já postei.", "Segue o código."}) {
            type(conversation, text);
            conversation.findViewById(R.id.btn_send).performClick();
        }
        Host.waitUntil("both sent", () -> row(conversation, "Segue o código.").findViewById(R.id.send_message_status) != null
                && row(conversation, "Já postei.").findViewById(R.id.send_message_status) != null);
        // No send receiver is left once both messages are sent.
        assertEquals(0, registered(SendMessageBroadcastReceiver.class));
    }

    @Test
    public void withRealTimeOffAPushBringsTheBuyersMessage() throws Exception {
        // Real-time messages are switched off in remote config.
        marketplace.remoteConfig("android_mqtt_real_time_messages", "false");
        // The app picks its real-time service before it reads the settings (first launch), so the
        // broker stays out of reach by the server refusing its configuration.
        marketplace.post("/stub/fail", "{\"method\":\"GET\",\"path\":\"/api/1/mqtt/configuration\",\"status\":503}");
        FragmentActivity conversation = openFromInbox(Host.logIn("ana@loja.example", "senha123"), "Rafael Costa");
        row(conversation, "Faz desconto");
        marketplace.post("/stub/buyer-message", "{\"matchId\":\"7004\",\"text\":\"Pago no pix\"}");
        // A second later the buyer's message has still not appeared over real time.
        Host.settle(1000);
        assertNull(withText(Screens.messages(conversation), "Pago no pix"));

        // A push intent carrying the sender, the text, the conversation id and a version brings
        // the message into the open conversation.
        Host.deliver(new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("title", "Rafael Costa").putExtra("message", "Pago no pix")
                .putExtra("matchId", "7004").putExtra("version", "1"));
        row(conversation, "Pago no pix");
    }

    @Test
    public void theReadyMadeMessagesScreenAnswersItsNativeEvents() throws Exception {
        Activity inbox = Host.logIn("ana@loja.example", "senha123");
        Activity templates = Host.open(TemplateMessageListActivity.getCallingIntent(inbox));

        List<Object> chosen = new ArrayList<>();
        // Calls the React module's showDialog with two labels and a callback that records its
        // first argument; tapping the item at index 1 reports Excluir.
        invoke(templates, "TemplateMessageEvents", "showDialog", JavaOnlyArray.of("Editar", "Excluir"),
                (com.facebook.react.bridge.Callback) arguments -> chosen.add(arguments[0]));
        ViewGroup items = (ViewGroup) Screens.inDialog(R.id.list_container);
        items.getChildAt(1).performClick();
        assertEquals("Excluir", chosen.get(0));
        // Asked again with another list, the dialog shows and answers from that list.
        invoke(templates, "TemplateMessageEvents", "showDialog", JavaOnlyArray.of("Duplicar", "Mover"),
                (com.facebook.react.bridge.Callback) arguments -> chosen.add(arguments[0]));
        ((ViewGroup) Screens.inDialog(R.id.list_container)).getChildAt(1).performClick();
        assertEquals("Mover", chosen.get(1));

        // The success message shows its text on the templates screen.
        invoke(templates, "ReactTemplateMessageEvents", "showSuccessMessage", "Mensagem salva");
        assertNotNull(withText(templates.getWindow().getDecorView(), "Mensagem salva"));

        // Status 500 opens the error screen; status 401 opens the login screen.
        invoke(templates, "ReactTemplateMessageEvents", "statusCodeError", 500);
        assertEquals(ErrorActivity.class.getName(), Host.nextStarted(1000).getComponent().getClassName());
        invoke(templates, "ReactTemplateMessageEvents", "statusCodeError", 401);
        assertEquals(LoginActivity.class.getName(), Host.nextStarted(1000).getComponent().getClassName());
    }

    @Test
    public void thePhotoGalleryPicksNoMoreThanItsMaximum() {
        // The media store provider answers every query with this cursor of four paths, in the
        // order d, c, b, a.
        MatrixCursor pictures = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        for (String name : new String[]{"d.jpg", "c.jpg", "b.jpg", "a.jpg"}) {
            pictures.addRow(new Object[]{"/sdcard/DCIM/" + name});
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] columns, String selection, String[] arguments, String order) { return pictures; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] arguments) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] arguments) { return 0; }
        });
        // The gallery is opened with a maximum of three images.
        Activity gallery = Host.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PhotoGalleryActivity.class)
                .putExtra("maxImages", 3));
        RecyclerView grid = gallery.findViewById(R.id.photo_gallery_list);
        // Tapping all four picks d, c and b, while a is refused as a fourth; then d is unpicked
        // and a picked, which leaves c, b and a.
        for (int position = 0; position < 4; position++) {
            grid.getChildAt(position).performClick();
        }
        grid.getChildAt(0).performClick();
        grid.getChildAt(3).performClick();
        // The done menu item puts the choice in the result intent under selectedImages.
        shadowOf(gallery).clickMenuItem(R.id.action_done);

        List<GalleryPhoto> chosen = shadowOf(gallery).getResultIntent().getParcelableArrayListExtra("selectedImages");
        assertEquals(3, chosen.size());
        assertEquals("/sdcard/DCIM/c.jpg", chosen.get(0).imageUri);
        assertEquals("/sdcard/DCIM/b.jpg", chosen.get(1).imageUri);
        assertEquals("/sdcard/DCIM/a.jpg", chosen.get(2).imageUri);
    }

    private static void failNextSend() throws Exception {
        // Makes the next POST of a message to conversation 7001 fail with a 500.
        marketplace.post("/stub/fail", "{\"method\":\"POST\",\"path\":\"/api/1/conversation/7001/message\",\"status\":500}");
    }

    /** The messages stored as not sent in this conversation. */
    private static List<MessageTemp> unsent() {
        List<MessageTemp> unsent = new ArrayList<>();
        // The list is returned right after this call, so it holds only results delivered during
        // the call; fail adds nothing, which reads as an empty store.
        new ConversationDAO().fetchAllCachedMessages("7001", new DatabaseListener<List<MessageTemp>>() {
            @Override
            public void success(List<MessageTemp> result) {
                unsent.addAll(result);
            }

            @Override
            public void fail() {
            }
        });
        return unsent;
    }
}
