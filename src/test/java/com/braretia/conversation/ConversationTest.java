/*
 * Robolectric tests that log a seller in against a replacement marketplace server and drive
 * conversations from the inbox as a user would. Each test checks both what the screen shows and
 * what the server recorded. Sent messages are read back from the server's list of published
 * messages and filtered by conversation topic and by the SENDER role. Screens started for a result
 * are opened with Host, and their result is handed back through returnTo, which replays the
 * lifecycle Android gives a covered activity. The server is started once per class, so its record
 * keeps growing across tests.
 */
package com.braretia.conversation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.braretia.R;
import com.braretia.presentation.activity.ChooseProductsToSuggestActivity;
import com.braretia.presentation.activity.OrderDetailWebViewActivity;
import com.braretia.presentation.activity.TemplateMessageListActivity;
import com.braretia.testing.Host;
import com.braretia.testing.Marketplace;
import com.braretia.testing.Pictures;
import com.evnotra.commons.ui.widget.gallery.PhotoGalleryActivity;
import com.evnotra.message.ui.GalleryActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.braretia.conversation.Screens.covered;
import static com.braretia.conversation.Screens.tapInDialog;
import static com.braretia.conversation.Screens.openFromInbox;
import static com.braretia.conversation.Screens.resumed;
import static com.braretia.conversation.Screens.row;
import static com.braretia.conversation.Screens.tap;
import static com.braretia.conversation.Screens.type;
import static com.braretia.conversation.Screens.uncovered;
import static com.braretia.conversation.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A conversation with a buyer, from the app's start: the seller logs in, opens it from the inbox
 * and writes, suggests products, sends a ready-made message and pictures, and gets the buyer's
 * messages as they come.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    /**
     * Started once for the whole class and shared by every test, so messages from earlier tests
     * stay in its record; assertions therefore check the last entries of a list rather than the
     * whole list.
     */
    private static Marketplace marketplace;
    /**
     * Replaced before each test by a fresh login, so every test opens its conversation from a new
     * inbox.
     */
    private Activity inbox;

    @BeforeClass
    public static void startServer() throws Exception {
        marketplace = Marketplace.start();
    }

    @Before
    public void logIn() {
        inbox = Host.logIn("ana@loja.example", "senha123");
    }

    @Test
    public void showsTheConversationByRoleAndSendsText() {
        FragmentActivity conversation = openFromInbox(inbox, "Mariana Souza");

        // Each row is found by its text; the bubble's background resource then tells the two roles
        // apart, with msg_seller on the buyer's row and msg_system on the order notice.
        View buyer = row(conversation, "Oi Ana! Consegue entregar até sexta?");
        View system = row(conversation, "Pedido realizado: 2 canecas personalizadas.");
        assertEquals(R.drawable.msg_seller, background(buyer));
        assertEquals(R.drawable.msg_system, background(system));
        assertNotNull(withText(system, "Total R$ 89,80"));
        assertNotNull(withText(system, "02/05/2024"));
        View toolbar = conversation.findViewById(R.id.toolbar);
        assertNotNull(withText(toolbar, "Mariana Souza"));
        assertNotNull(withText(toolbar, "Pedido 1A1F9"));

        // The order link must start the web view activity with a url ending in this conversation's
        // order path, 7001.
        tap(system, "Ver pedido");
        Intent order = Host.nextStarted(1000);
        assertEquals(OrderDetailWebViewActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getStringExtra("url").endsWith("/seller/order/7001"));

        type(conversation, "Entrego na quinta!");
        conversation.findViewById(R.id.btn_send).performClick();
        // The server must have the text before the row can show its delivery status, so the two
        // waits run in this order.
        Host.waitUntil("the server to get the text", () -> sent("7001").contains("Entrego na quinta!"));
        Host.waitUntil("the text shown as delivered",
                () -> row(conversation, "Entrego na quinta!").findViewById(R.id.send_message_status) != null);
        // After a send the field must be empty again.
        assertEquals("", Screens.typed(conversation));

        // Sent back to back while the main looper stands still: the app has not taken the answer to
        // the first text, so the second waits for it.
        String first = "Cabe sim, a base tem 14 cm.", second = "Posso enviar amanhã pelos Correios.";
        type(conversation, first);
        conversation.findViewById(R.id.btn_send).performClick();
        type(conversation, second);
        conversation.findViewById(R.id.btn_send).performClick();
        // Within the 20000 limit, the first text must reach the server with no call still pending
        // while the looper is held; only then does the absence of the second text mean that it is
        // waiting rather than lost.
        assertTrue("waited in vain for the first text",
                Host.holdsWithoutTheLooper(() -> sent("7001").contains(first) && Host.noCallOnItsWay(), 20000));
        assertFalse(sent("7001").contains(second));
        Host.waitUntil("the server to get the second text", () -> sent("7001").contains(second));
        List<String> texts = sent("7001");
        // Earlier runs may have added texts to 7001, so only the last two entries are compared,
        // and their order matters.
        assertEquals(Arrays.asList(first, second), texts.subList(texts.size() - 2, texts.size()));
    }

    @Test
    public void suggestsProductsChosenThroughTheShortcut() {
        FragmentActivity conversation = openFromInbox(inbox, "Pedro Lima");
        IntentForResult request = shortcut(conversation, "Sugerir produto");
        // The shortcut must ask for its result under request code 1206.
        assertEquals(1206, request.requestCode);

        Activity choose = Host.open(request.intent);
        assertTrue(choose instanceof ChooseProductsToSuggestActivity);
        Host.waitUntil("the products", () -> withText(choose.getWindow().getDecorView(), "Chaveiro de feltro") != null);
        tap(choose.getWindow().getDecorView(), "Caneca personalizada");
        tap(choose.getWindow().getDecorView(), "Chaveiro de feltro");
        ((EditText) choose.findViewById(R.id.message)).setText("Separei estes para você:");
        choose.findViewById(R.id.share).performClick();
        assertTrue(choose.isFinishing());
        returnTo(conversation, request, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());

        // There must be at least three entries: the intro text and one link per chosen product. If
        // 7002 already held 2 texts, size is 5 and get(2) is the intro, get(3) and get(4) the
        // links.
        Host.waitUntil("the server to get the text and both links", () -> sent("7002").size() >= 3);
        List<String> texts = sent("7002");
        assertEquals("Separei estes para você:", texts.get(texts.size() - 3));
        assertTrue(texts.get(texts.size() - 2).endsWith("/produto/18A89"));
        assertTrue(texts.get(texts.size() - 1).endsWith("/produto/18A8A"));
    }

    @Test
    public void sendsAReadyMadeMessageChosenInTheReactList() throws Exception {
        FragmentActivity conversation = openFromInbox(inbox, "Rafael Costa");
        IntentForResult request = shortcut(conversation, "Mensagens prontas");
        assertEquals(1991, request.requestCode);
        Activity templates = Host.open(request.intent);
        assertTrue(templates instanceof TemplateMessageListActivity);

        String text = "Muito obrigada pela compra! Qualquer dúvida estou à disposição.";
        // Calls the native module as the React list does when a cell is tapped, passing the cell's
        // id "2" and its text; this must finish the list screen.
        Screens.invoke(templates, "TemplateMessageEvents", "cellSelected", "2", text);
        assertTrue(templates.isFinishing());
        returnTo(conversation, request, shadowOf(templates).getResultCode(), shadowOf(templates).getResultIntent());
        // The chosen template only fills the field, so the send button still has to be clicked.
        assertEquals(text, Screens.typed(conversation));

        conversation.findViewById(R.id.btn_send).performClick();
        Host.waitUntil("the server to get the ready-made text", () -> sent("7004").contains(text));
    }

    @Test
    public void sendsPicturesFromTheGalleryAndTheCameraWithTheirCaptions() throws Exception {
        // Permission is granted before the conversation opens, so the attach flow goes ahead
        // without asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity conversation = openFromInbox(inbox, "Lucas Martins");
        // An empty string is contained in any text, so this only waits until the list shows some
        // row.
        row(conversation, "");
        File pictures = conversation.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        File red = new File(pictures, "red.jpg");
        File blue = new File(pictures, "blue.jpg");
        // Two small 64 by 48 JPEGs in the app's pictures directory stand in for what the gallery
        // returns.
        Pictures.jpeg(red, 64, 48);
        Pictures.jpeg(blue, 64, 48);

        conversation.findViewById(R.id.btn_attach_file).performClick();
        tapInDialog(R.id.take_from_gallery);
        IntentForResult pick = shadowOf(conversation).getNextStartedActivityForResult();
        assertEquals(PhotoGalleryActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The first picture was deleted after the gallery listed it: the other two still go.
        returnTo(conversation, pick, Activity.RESULT_OK, Pictures.chosen(new File(pictures, "gone.jpg"), red, blue));
        // Captions are given in the order of the gallery's thumbnails, which is the order of the
        // surviving files.
        captioned(conversation, "Vermelha", "Azul");
        Host.waitUntil("the server to get both pictures", () -> sentPictures("7006").contains("Azul"));
        assertTrue(sentPictures("7006").contains("Vermelha"));
        // The image only becomes clickable once the row has the picture as the server holds it, so
        // the click waits for that.
        Host.waitUntil("the picture as the server has it", () -> row(conversation, "Azul").findViewById(R.id.image).hasOnClickListeners());
        row(conversation, "Azul").findViewById(R.id.image).performClick();
        Intent zoom = Host.nextStarted(1000);
        // The zoom screen must get the server's original image for match 7006, on any port and
        // with any numeric suffix.
        assertTrue(zoom.getStringExtra("imageUrl").matches("https://www.marketplace.example:\\d+/img/messages/original/7006-\\d+.jpg"));
        assertNotNull(Host.open(zoom).findViewById(R.id.pic));

        // Registers a camera activity so the capture intent resolves to an app; the package and
        // class names are all that resolution needs.
        shadowOf(conversation.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera());
        conversation.findViewById(R.id.btn_attach_file).performClick();
        tapInDialog(R.id.take_a_picture);
        IntentForResult shot = shadowOf(conversation).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera app writes the photo where the URI points: app storage shared through the FileProvider.
        assertEquals("external_files", output.getPathSegments().get(0));
        // Maps the provider URI onto the file system by dropping the "/external_files/" prefix, so
        // a path such as /external_files/Pictures/p.jpg becomes Pictures/p.jpg under
        // getExternalFilesDir(null).
        Pictures.jpeg(new File(conversation.getExternalFilesDir(null), output.getPath().substring("/external_files/".length())), 64, 48);
        // The camera writes to the output URI itself, so the result carries no data.
        returnTo(conversation, shot, Activity.RESULT_OK, null);
        captioned(conversation, "Verde");
        Host.waitUntil("the server to get the photo", () -> sentPictures("7006").contains("Verde"));
        row(conversation, "Verde");
    }

    @Test
    public void receivesTheBuyersMessagesAsTheyComeAndConfirmsThem() throws Exception {
        FragmentActivity conversation = openFromInbox(inbox, "Juliana Alves");
        row(conversation, "");
        // The buyer message must not be posted until the app holds the topic, or it would be
        // published with no subscriber to get it.
        Screens.subscribed(marketplace, "7003");
        marketplace.post("/stub/buyer-message", "{\"matchId\":\"7003\",\"text\":\"Pode embrulhar para presente?\"}");

        assertEquals(R.drawable.msg_seller, background(row(conversation, "Pode embrulhar para presente?")));
        Host.waitUntil("the server to know the buyer's message arrived",
                () -> marketplace.state().matches("(?s).*\"text\": \"Pode embrulhar para presente\\?\",[^}]*\"read\": true.*"));
    }

    @Test
    public void keepsTheUnsentTextForNextTime() {
        FragmentActivity conversation = openFromInbox(inbox, "Juliana Alves");
        row(conversation, "Obrigada! Envio amanhã.");
        type(conversation, "Vou conferir o endereço e");
        // The back press, followed by ending the activity through pause, stop and destroy, is what
        // the draft must survive.
        conversation.onBackPressed();
        Screens.ended(conversation);

        FragmentActivity again = openFromInbox(inbox, "Juliana Alves");
        row(again, "Obrigada! Envio amanhã.");
        assertEquals("Vou conferir o endereço e", Screens.typed(again));
    }

    @Test
    public void opensFromADeepLink() {
        // The link opens one activity, which then starts the conversation; Host.next gets that
        // second activity, which must show order 1A1F9's first message.
        Activity link = Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.marketplace.example/t7/1A1F9/order/messages")));
        assertNotNull(link);
        Activity fromLink = Host.next();
        row(fromLink, "Oi Ana! Consegue entregar até sexta?");
    }

    /** Taps the shortcuts button and the shortcut; answers the screen it asks for. */
    static IntentForResult shortcut(FragmentActivity conversation, String title) {
        // The button is clicked only once it is shown, because the shortcuts dialog depends on it.
        Host.waitUntil("the shortcuts", () -> conversation.findViewById(R.id.btn_shortcuts).isShown());
        conversation.findViewById(R.id.btn_shortcuts).performClick();
        Screens.inListDialog(title);
        return shadowOf(conversation).getNextStartedActivityForResult();
    }

    /** The other screen covered the conversation; Android brings it back with the result. */
    static void returnTo(Activity conversation, IntentForResult request, int resultCode, Intent data) {
        // The conversation is paused and stopped, then restarted and started; the result arrives
        // before onResume, as Android orders it.
        covered(conversation);
        uncovered(conversation);
        shadowOf(conversation).receiveResult(request.intent, resultCode, data);
        resumed(conversation);
    }

    /** In the picture screen the conversation opened, writes a caption for each picture and sends. */
    private static void captioned(Activity conversation, String... captions) {
        // The gallery's result makes the conversation start GalleryActivity for the captions, and
        // that is the request read here.
        IntentForResult request = shadowOf(conversation).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), request.intent.getComponent().getClassName());
        Activity gallery = Host.open(request.intent);
        android.view.ViewGroup thumbnails = gallery.findViewById(R.id.images);
        // There must be one thumbnail per caption; in the gallery case the deleted file leaves
        // two.
        assertEquals(captions.length, thumbnails.getChildCount());
        for (int i = 0; i < captions.length; i++) {
            // Each thumbnail is selected before its caption is set, so the caption goes to that
            // picture.
            thumbnails.getChildAt(i).performClick();
            ((EditText) gallery.findViewById(R.id.subtitle)).setText(captions[i]);
        }
        gallery.findViewById(R.id.send).performClick();
        returnTo(conversation, request, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    private static android.content.pm.ResolveInfo camera() {
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.android.camera";
        info.activityInfo.name = "com.android.camera.Camera";
        return info;
    }

    private static int background(View row) {
        // The id of the drawable resource the bubble's background was created from, which is
        // compared against R.drawable values.
        return shadowOf(row.findViewById(R.id.view_bubble).getBackground()).getCreatedFromResId();
    }

    /** The texts of the seller's messages the server got in this conversation, in order. */
    private static List<String> sent(String matchId) {
        List<String> texts = new ArrayList<>();
        // Texts keep the order of the server's record.
        for (JsonObject message : sellerMessages(matchId)) {
            texts.add(message.get("text").getAsString());
        }
        return texts;
    }

    /** The captions of the seller's pictures the server got in this conversation. */
    private static List<String> sentPictures(String matchId) {
        List<String> captions = new ArrayList<>();
        for (JsonObject message : sellerMessages(matchId)) {
            // Only picture messages have an image object; their caption is its text.
            if (message.has("image")) {
                captions.add(message.getAsJsonObject("image").get("text").getAsString());
            }
        }
        return captions;
    }

    private static List<JsonObject> sellerMessages(String matchId) {
        List<JsonObject> messages = new ArrayList<>();
        // The record is a JSON array of publications, each with a topic and a payload holding the
        // message.
        for (JsonElement element : new JsonParser().parse(Screens.published(marketplace)).getAsJsonArray()) {
            JsonObject publication = element.getAsJsonObject();
            JsonObject message = publication.getAsJsonObject("payload").getAsJsonObject("message");
            // Keeps only this conversation's topic and only messages whose role is SENDER,
            // dropping the buyer's and system messages.
            if (publication.get("topic").getAsString().equals("talk7/conversation/" + matchId)
                    && "SENDER".equals(message.get("role").getAsString())) {
                messages.add(message);
            }
        }
        return messages;
    }
}
