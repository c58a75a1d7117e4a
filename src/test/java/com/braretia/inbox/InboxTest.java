/*
 * Drives the inbox end to end under Robolectric. Each test logs a seller in from the app's start
 * and waits for the first page. It then acts as the user (scrolling, pulling to refresh, picking a
 * filter, long-pressing a row) or as the server (posting to the Marketplace, or calling the API
 * through a second login), and polls the rendered rows with Host.waitUntil. rows() is the one
 * reading of the screen: it binds every adapter position into a fresh holder and reduces it to a
 * short label, so assertions compare plain string lists.
 */
package com.braretia.inbox;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.braretia.R;
import com.braretia.database.MessageListDAO;
import com.braretia.presentation.activity.message.MessageListActivity;
import com.braretia.presentation.activity.message.MessageListBackupActivity;
import com.braretia.presentation.activity.message.Phase;
import com.braretia.testing.Host;
import com.braretia.testing.Marketplace;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The inbox (J5), its row actions (J6) and its live updates over MQTT and FCM (J7, J21), from the
 * app's start against a fresh replacement server for each test. A row reads "Name" or "Name*"
 * (unread), "[elo7 day]" / "[installment]" for the banners, "[loading]", "[empty]".
 */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    /**
     * The first page of the first seller account, as rows() labels it: two starred rows, then
     * three read ones. Tests compare against it after a refresh, a failed page or a cache fallback
     * to show that the list is back on page one.
     */
    private static final List<String> ANA_PAGE_1 =
            Arrays.asList("Mariana Souza*", "Rafael Costa*", "Pedro Lima", "Juliana Alves", "Lucas Martins");

    /**
     * Replaced in start() before every test, so each test begins from the server's initial
     * conversations; tests post to it and read its subscriptions.
     */
    private Marketplace marketplace;

    @BeforeClass
    public static void setUpHost() throws Exception {
        // The application, built before each @Before, makes HTTPS clients at once: the trust store
        // of the servers' certificate must be set before the first.
        Marketplace.start().stop();
        // A spinner's selection then reaches its listener once, from layout, as on a device.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @AfterClass
    public static void shadowSpinner() {
        // Removes the property setUpHost set, so later test classes in the same JVM get
        // Robolectric's default spinner behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Before
    public void start() throws Exception {
        marketplace = Marketplace.start();
    }

    @After
    public void stop() {
        marketplace.stop();
    }

    @Test
    public void showsTheSellersConversationsPageByPageUnderEachFilter() throws Exception {
        FragmentActivity inbox = inbox("ana@loja.example", "senha123");
        RecyclerView list = inbox.findViewById(R.id.recycler_message);
        assertEquals(ANA_PAGE_1, rows(list));
        // The badge matches the two starred rows on page one.
        assertEquals("2", Host.drawerBadge(inbox));

        // A large downward scroll reaches the last row, which makes the list ask for the next
        // page; page two appends a sixth row after the first five.
        list.scrollBy(0, 10000);
        Host.waitUntil("page 2", () -> rows(list).size() == 6 && rows(list).get(5).equals("Fernanda Dias"));

        // A refresh starts again from page one, so the sixth row goes away.
        pullToRefresh(inbox);
        Host.waitUntil("page 1 again", () -> rows(list).equals(ANA_PAGE_1));

        // Position 3 is the archived filter (see filter()), which holds a single conversation.
        filter(inbox, 3);
        Host.waitUntil("the archived", () -> rows(list).equals(Arrays.asList("Beatriz Rocha")));
        // Clicking the cart conversations toggle on top of the archived filter leaves only the
        // empty-state row.
        inbox.findViewById(R.id.cart_conversations_filter).performClick();
        Host.waitUntil("the empty state", () -> rows(list).equals(Arrays.asList("[empty]")));

        // Opened again later, the app knows the seller's features: the news tab comes first and
        // the tab titles carry the counts.
        FragmentActivity again = reopen();
        TabLayout tabs = again.findViewById(R.id.tabs);
        // The titles only carry counts once the features are loaded, so this waits rather than
        // asserting at once; index 1 holds messages and index 0 holds news.
        Host.waitUntil("the tab counts", () -> tabs.getTabCount() == 2 && "Messages (2)".equals(tabs.getTabAt(1).getText().toString()));
        assertEquals("News (2)", tabs.getTabAt(0).getText().toString());
    }

    @Test
    public void longPressArchivesReactivatesAndMarksRead() throws Exception {
        FragmentActivity inbox = inbox("ana@loja.example", "senha123");
        RecyclerView list = inbox.findViewById(R.id.recycler_message);

        // An unread active row offers two choices, listed in the dialog's button order.
        assertEquals(Arrays.asList("Archive", "Mark as read"), longPress(inbox, list, "Mariana Souza*"));
        choose(inbox, "Mark as read");
        // Marking the row read drops its star and lowers the badge from 2 to 1.
        Host.waitUntil("Mariana read", () -> rows(list).contains("Mariana Souza") && "1".equals(Host.drawerBadge(inbox)));

        assertEquals(Arrays.asList("Archive", "Mark as read"), longPress(inbox, list, "Rafael Costa*"));
        choose(inbox, "Archive");
        // The archived row leaves the active list, yet five rows still show, and the badge text is
        // empty because no active row is left unread.
        Host.waitUntil("Rafael archived", () -> !rows(list).contains("Rafael Costa*") && rows(list).size() == 5 && "".equals(Host.drawerBadge(inbox)));

        filter(inbox, 3);
        // The row just archived keeps its star and comes ahead of the one that was archived
        // before.
        Host.waitUntil("the archived", () -> rows(list).equals(Arrays.asList("Rafael Costa*", "Beatriz Rocha")));
        // An archived row offers only reactivation.
        assertEquals(Arrays.asList("Reactivate"), longPress(inbox, list, "Beatriz Rocha"));
        choose(inbox, "Reactivate");
        Host.waitUntil("Beatriz active", () -> rows(list).equals(Arrays.asList("Rafael Costa*")));
    }

    @Test
    public void aBuyersMessageArrivesLiveAndAnEmptyPushRefreshes() throws Exception {
        FragmentActivity inbox = inbox("ana@loja.example", "senha123");
        RecyclerView list = inbox.findViewById(R.id.recycler_message);
        // Waits until the app holds the seller's push topic on the server, so the message posted
        // next has a subscriber to reach.
        Host.waitUntil("the push topic held", () -> marketplace.subscriptions().contains("talk7/seller/186A1/push"));

        marketplace.post("/stub/buyer-message", "{\"matchId\":\"7003\",\"text\":\"Chegou?\"}");
        // The live message puts that conversation on top with a star and raises the badge from 2
        // to 3; five rows still show, because the conversation moves rather than being added.
        Host.waitUntil("Juliana on top", () -> rows(list).indexOf("Juliana Alves*") == 0 && "3".equals(Host.drawerBadge(inbox)));
        // Five rows, as on page one: the message moved an existing conversation and added none.
        assertEquals(5, rows(list).size());

        // Read on another device: nothing is published, so only a refresh shows it.
        anotherDevice("POST", "/api/2/conversation/markAsRead/7003", null);
        // A push event with no content has to make the inbox reload from the server; the starless
        // top row and the badge back at 2 show that it did.
        Host.deliver(new Intent("com.google.firebase.MESSAGING_EVENT"));
        Host.waitUntil("the list refreshed", () -> rows(list).indexOf("Juliana Alves") == 0 && "2".equals(Host.drawerBadge(inbox)));
    }

    @Test
    public void buyersMessagesEachShowAsARowInAnEmptyList() throws Exception {
        FragmentActivity inbox = inbox("ana@loja.example", "senha123");
        RecyclerView list = inbox.findViewById(R.id.recycler_message);
        // Read on another device, so no conversation is left unread.
        anotherDevice("POST", "/api/2/conversation/markAsRead/7001", null);
        anotherDevice("POST", "/api/2/conversation/markAsRead/7004", null);
        filter(inbox, 2);
        Host.waitUntil("the empty state", () -> rows(list).equals(Arrays.asList("[empty]")));
        Host.waitUntil("the push topic held", () -> marketplace.subscriptions().contains("talk7/seller/186A1/push"));

        marketplace.post("/stub/buyer-message", "{\"matchId\":\"7003\",\"text\":\"Chegou?\"}");
        // Each message has to insert its own row into the empty list, newest first, and replace
        // the empty-state row rather than sit beside it.
        marketplace.post("/stub/buyer-message", "{\"matchId\":\"7002\",\"text\":\"Tem azul?\"}");
        Host.waitUntil("both buyers", () -> rows(list).equals(Arrays.asList("Pedro Lima*", "Juliana Alves*")));
    }

    @Test
    public void theBackupInboxOpensWithItsThreeTabs() {
        inbox("ana@loja.example", "senha123");
        // Built after the login so that the session exists; setup() takes the activity through
        // create, start and resume.
        FragmentActivity backup = Robolectric.buildActivity(MessageListBackupActivity.class).setup().get();
        TabLayout tabs = backup.findViewById(R.id.tabs);
        assertEquals(Arrays.asList("ALL", "CARTS", "ORDERS"), Arrays.asList(tabs.getTabAt(0).getText().toString(),
                tabs.getTabAt(1).getText().toString(), tabs.getTabAt(2).getText().toString()));
    }

    @Test
    public void theBannerShowsUntilDismissedAndThenTheNextOne() throws Exception {
        FragmentActivity inbox = inbox("elisa@loja.example", "vitral55");
        // On its first start this seller's inbox has one conversation and no banner row.
        assertEquals(Arrays.asList("Otávio Reis"), rows(inbox.findViewById(R.id.recycler_message)));

        // The features the server gives are the app's from its next start.
        FragmentActivity again = reopen();
        RecyclerView list = again.findViewById(R.id.recycler_message);
        // After the reopen, the sales-day banner follows the conversation as the second row.
        Host.waitUntil("the sales day banner", () -> rows(list).equals(Arrays.asList("Otávio Reis", "[elo7 day]")));
        banner(list, R.id.elo7_day_dismiss).performClick();
        // The dismissal removes the banner from the list at once, with no reload.
        assertEquals(Arrays.asList("Otávio Reis"), rows(list));

        pullToRefresh(again);
        // The next refresh shows the installment banner in the same place, so dismissing one
        // banner lets the next one show.
        Host.waitUntil("the installment banner", () -> rows(list).equals(Arrays.asList("Otávio Reis", "[installment]")));
        banner(list, R.id.button_dismiss).performClick();
        pullToRefresh(again);
        // There is no change to wait for here, so a fixed second gives a banner time to wrongly
        // come back before the final check.
        Host.settle(1000);
        assertEquals(Arrays.asList("Otávio Reis"), rows(list));
    }

    // ---- rules and error paths the jobs rest on --------------------------------------------

    @Test
    public void aRowLeavesTheUnreadFilterOnceTheSellerAnswersElsewhere() throws Exception {
        FragmentActivity inbox = inbox("ana@loja.example", "senha123");
        RecyclerView list = inbox.findViewById(R.id.recycler_message);
        filter(inbox, 2);
        // Of page one, only the two starred rows pass the unread filter.
        Host.waitUntil("the unread", () -> rows(list).equals(Arrays.asList("Mariana Souza*", "Rafael Costa*")));
        Host.waitUntil("the push topic held", () -> marketplace.subscriptions().contains("talk7/seller/186A1/push"));

        // The seller answers conversation 7001 from the second login; the app has to drop that row
        // from the unread filter on the update it receives, with no refresh done here.
        anotherDevice("POST", "/api/1/conversation/7001/message", "{\"text\":\"Entrego sim!\",\"client_id\":\"c-1\"}");
        Host.waitUntil("Mariana gone", () -> rows(list).equals(Arrays.asList("Rafael Costa*")));
    }

    @Test
    public void aPageThatFailedIsAskedForAgainOnTheNextScroll() throws Exception {
        FragmentActivity inbox = inbox("ana@loja.example", "senha123");
        RecyclerView list = inbox.findViewById(R.id.recycler_message);
        // From here the server answers GET /api/1/conversations with status 500.
        marketplace.post("/stub/fail", "{\"method\":\"GET\",\"path\":\"/api/1/conversations\",\"status\":500}");

        list.scrollBy(0, 10000);
        // After the failed page request, the list still shows exactly page one, with no loading
        // row left behind.
        Host.waitUntil("the failure handled", () -> rows(list).equals(ANA_PAGE_1));
        // Scrolling away and back has to send the page-two request again, and this time it
        // succeeds.
        list.scrollBy(0, -10000);
        list.scrollBy(0, 10000);
        Host.waitUntil("page 2", () -> rows(list).size() == 6 && rows(list).get(5).equals("Fernanda Dias"));
    }

    @Test
    public void withoutAConnectionTheFirstPageComesFromTheCache() throws Exception {
        FragmentActivity inbox = inbox("ana@loja.example", "senha123");
        RecyclerView list = inbox.findViewById(R.id.recycler_message);
        // Queries the DAO in this process and waits until page one has been stored under
        // Phase.ALL.
        Host.waitUntil("page 1 cached", () -> new MessageListDAO().hasCachedMessages(Phase.ALL));

        // With the server stopped, the refresh cannot reach it, and the list has to show the
        // cached page with the same names and stars.
        marketplace.stop();
        pullToRefresh(inbox);
        Host.waitUntil("the cached page", () -> rows(list).equals(ANA_PAGE_1));
    }

    // ---- the user's side --------------------------------------------------------------------

    /** Logs in from the app's start and waits for the inbox's first page. */
    private static FragmentActivity inbox(String email, String password) {
        Activity screen = Host.logIn(email, password);
        // Other screens may be started before the inbox, so each next started activity is taken
        // until one is the inbox.
        while (!(screen instanceof MessageListActivity)) {
            screen = Host.next();
        }
        RecyclerView list = screen.findViewById(R.id.recycler_message);
        // Any row counts, so the loading row alone satisfies this wait.
        Host.waitUntil("the inbox", () -> list.getAdapter().getItemCount() > 0);
        return (FragmentActivity) screen;
    }

    /** The app opened again in a new process, logged in: Splash fetches the features first. */
    private static FragmentActivity reopen() {
        // Host.reopen supplies the launch of a new process, and Host.open returns the screen it
        // ends on, which is cast to the inbox.
        Activity screen = Host.open(Host.reopen());
        RecyclerView list = screen.findViewById(R.id.recycler_message);
        Host.waitUntil("the inbox", () -> list.getAdapter().getItemCount() > 0);
        return (FragmentActivity) screen;
    }

    /** Picks a spinner item: 0 active, 1 read, 2 unread, 3 archived. */
    private static void filter(Activity inbox, int position) {
        ((Spinner) inbox.findViewById(R.id.conversation_status_filter)).setSelection(position);
        // The short settle lets the selection listener run and start the load; callers then wait
        // for the rows they expect.
        Host.settle(100);
    }

    /** Scrolls the list to its top, drags it down and lets go; waits for the reload. */
    private static void pullToRefresh(Activity inbox) throws Exception {
        ((RecyclerView) inbox.findViewById(R.id.recycler_message)).scrollToPosition(0);
        // The pull only refreshes from the list's top, so the list is scrolled to position 0 and
        // given time to get there first.
        Host.settle(50);
        SwipeRefreshLayout swipe = inbox.findViewById(R.id.swipe_message);
        Host.pullToRefresh(swipe);
        // The refresh is over once the spinner stops, whether the load succeeded or failed.
        Host.waitUntil("the reload", () -> !swipe.isRefreshing());
    }

    /** Long-presses the row on screen; answers the choices the dialog offers. */
    private static List<String> longPress(FragmentActivity inbox, RecyclerView list, String row) {
        // Finds the adapter position by the row's label. A label that is not in the list gives -1
        // and no holder, and a row that is not laid out on screen has no holder either.
        list.findViewHolderForAdapterPosition(rows(list).indexOf(row)).itemView.performLongClick();
        Host.settle(100);
        List<String> choices = new ArrayList<>();
        // The dialog's buttons, read in order as text, are the choices returned.
        for (View button : dialogButtons(inbox)) {
            choices.add(((TextView) button).getText().toString());
        }
        return choices;
    }

    private static void choose(FragmentActivity inbox, String choice) {
        for (View button : dialogButtons(inbox)) {
            if (((TextView) button).getText().toString().equals(choice)) {
                button.performClick();
                Host.settle(100);
                return;
            }
        }
        // The open dialog has no button with that text, so the test fails.
        throw new AssertionError("no choice " + choice);
    }

    private static List<View> dialogButtons(FragmentActivity inbox) {
        // The dialog is a child fragment of one of the activity's fragments, so the search goes
        // one level down; the first dialog that is showing wins.
        for (Fragment fragment : inbox.getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof DialogFragment && ((DialogFragment) child).getDialog().isShowing()) {
                    // Each child of list_container is one choice button, in display order.
                    ViewGroup container = ((DialogFragment) child).getDialog().findViewById(R.id.list_container);
                    List<View> buttons = new ArrayList<>();
                    for (int i = 0; i < container.getChildCount(); i++) {
                        buttons.add(container.getChildAt(i));
                    }
                    return buttons;
                }
            }
        }
        // No dialog is showing, so the test fails.
        throw new AssertionError("no dialog");
    }

    /** A button of the banner on screen. */
    private static View banner(RecyclerView list, int button) {
        Host.settle(100);
        // The banner is taken to be the second row, after the single conversation of the seller
        // these tests use.
        View view = list.findViewHolderForAdapterPosition(1).itemView.findViewById(button);
        // The failure message names the button's id resource, such as button_dismiss.
        assertNotNull("the banner on screen has " + list.getResources().getResourceEntryName(button), view);
        return view;
    }

    /** The rows as the list shows them scrolled from top to bottom. */
    @SuppressWarnings("unchecked")
    private static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder is bound for each position, so rows off screen are read too, which
            // findViewHolderForAdapterPosition could not do.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View row = holder.itemView;
            TextView name = row.findViewById(R.id.buyer_name);
            if (name != null) {
                // A conversation row reads as the buyer's name, with "*" when the status view is
                // visible.
                rows.add(name.getText() + (row.findViewById(R.id.status).getVisibility() == View.VISIBLE ? "*" : ""));
            } else if (row.findViewById(R.id.elo7_day_dismiss) != null) {
                rows.add("[elo7 day]");
            } else if (row.findViewById(R.id.button_dismiss) != null) {
                rows.add("[installment]");
            } else {
                // A row with none of the known views is the empty state when its root is itself a
                // TextView, and the loading row otherwise.
                rows.add(row instanceof TextView ? "[empty]" : "[loading]");
            }
        }
        return rows;
    }

    // ---- the server's side ------------------------------------------------------------------

    /** The same seller, logged in on another device, calls the API. */
    private void anotherDevice(String method, String path, String json) throws IOException {
        // Every call logs in again, so each one carries a fresh session of the same seller.
        HttpURLConnection login = call("POST", "/api/1/seller/login", null,
                "{\"email\":\"ana@loja.example\",\"password\":\"senha123\"}");
        String session = null;
        // Takes the values of the Set-Cookie header and keeps the JSESSIONID pair before its first
        // ";", the last one if several are set; get() throws when the response has no Set-Cookie
        // header.
        for (String cookie : login.getHeaderFields().entrySet().stream().filter(header -> "Set-Cookie".equalsIgnoreCase(header.getKey()))
                .findFirst().get().getValue()) {
            if (cookie.startsWith("JSESSIONID=")) {
                session = cookie.split(";")[0];
            }
        }
        // Any status from 300 up fails the test.
        assertTrue(call(method, path, session, json).getResponseCode() < 300);
    }

    private HttpURLConnection call(String method, String path, String cookie, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(marketplace.url(path)).openConnection();
        connection.setRequestMethod(method);
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream body = connection.getOutputStream()) {
            // A body is always written, and it is empty when json is null.
            body.write((json == null ? "" : json).getBytes(StandardCharsets.UTF_8));
        }
        // Opening the input stream (or, from status 400 up, the error stream) and closing it
        // finishes the exchange, so the caller can read the status and headers.
        try (InputStream ignored = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return connection;
        }
    }
}
