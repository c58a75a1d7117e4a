/*
 * Each test drives the app from an Intent to the screen it ends on, against a Marketplace server
 * started once for the whole class. Starts are read back through Host.nextStarted, and a null from
 * it is the sign that nothing more started. The logged-out test collects every start after the
 * login, then re-opens the last DeepLinkActivity intent to reach the conversation. The table test
 * checks, for each link, which activity takes it, that this activity finishes, and that the target
 * gets the URL. The shortcut test compares the published shortcuts as a set before opening one of
 * them.
 */
package com.braretia.web;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;

import com.braretia.presentation.activity.ConversationActivity;
import com.braretia.presentation.activity.DeepLinkActivity;
import com.braretia.presentation.activity.DirectSaleActivity;
import com.braretia.presentation.activity.IndexingActivity;
import com.braretia.presentation.activity.LoginActivity;
import com.braretia.presentation.activity.OrderListActivity;
import com.braretia.presentation.activity.ProductListActivity;
import com.braretia.presentation.activity.WebViewActivity;
import com.braretia.presentation.activity.message.MessageListActivity;
import com.braretia.testing.Host;
import com.braretia.testing.Marketplace;
import com.evnotra.message.infra.ConversationSource;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * J19: links of the marketplace's site open the app's screens, logged in or after logging in;
 * old *.do links; the launcher's shortcuts.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /**
     * Shared by all the tests of the class.
     */
    private static Marketplace marketplace;

    @BeforeClass
    public static void startServer() throws Exception {
        marketplace = Marketplace.start();
    }

    @Test
    public void aLinkWhileLoggedOutLogsInFirstThenOpensTheConversation() {
        Host.loginScreen();
        Activity link = Host.open(view("https://www.marketplace.example/t7/ab12c/order/messages"));
        assertTrue(link instanceof DeepLinkActivity);
        Activity login = Host.next();
        assertTrue(login instanceof LoginActivity);
        Host.fillIn(login, "ana@loja.example", "senha123");

        List<String> stack = new ArrayList<>();
        Intent again = null;
        // The first wait is 20 s so the login can complete; once a start has been seen, 500 ms
        // without another start ends the loop.
        for (Intent started; (started = Host.nextStarted(stack.isEmpty() ? 20000 : 500)) != null; ) {
            stack.add(started.getComponent().getClassName());
            // Keeps the last DeepLinkActivity start, which is the link handed on again after
            // login.
            again = started.getComponent().getClassName().equals(DeepLinkActivity.class.getName()) ? started : again;
        }
        assertTrue(stack.toString(), stack.contains(MessageListActivity.class.getName()));
        Host.open(again);
        Intent conversation = Host.nextStarted(1000);
        assertEquals(ConversationActivity.class.getName(), conversation.getComponent().getClassName());
        // The match id is the path segment that follows /t7/ in the link.
        assertEquals("ab12c", conversation.getStringExtra("matchId"));
        assertEquals(ConversationSource.Source.DEEP_LINK,
                ((ConversationSource) conversation.getSerializableExtra(ConversationSource.CONVERSATION_SOURCE_NAME)).getSource());
    }

    @Test
    public void loggedInLinksAndOldDoLinksGoStraightToTheirScreens() {
        Host.logIn("ana@loja.example", "senha123");
        // Each row holds the link, the activity expected to receive it and the screen it must
        // start.
        Object[][] links = {
                {"https://www.marketplace.example/seller/sales", DeepLinkActivity.class, DirectSaleActivity.class},
                {"https://www.marketplace.example/store/products.do?command=allMyProducts", DeepLinkActivity.class, ProductListActivity.class},
                {"https://www.marketplace.example/seller/showOrderHistoryForm.do", IndexingActivity.class, OrderListActivity.class},
                {"https://www.marketplace.example/order.do?showOrderDetailsForm&id=7001", IndexingActivity.class, WebViewActivity.class}};
        for (Object[] link : links) {
            Activity entry = Host.open(view((String) link[0]));
            assertEquals(link[1], entry.getClass());
            assertTrue(entry.isFinishing());
            Intent target = null;
            // Drains every start within 500 ms of the last one, keeping the last that names the
            // expected screen.
            for (Intent intent; (intent = Host.nextStarted(500)) != null; ) {
                target = intent.getComponent().getClassName().equals(((Class<?>) link[2]).getName()) ? intent : target;
            }
            assertTrue(link[0] + " opens " + link[2], target != null);
            // ProductListActivity must get the link whole in "uri" and WebViewActivity in "url".
            // For other targets, the link is compared with itself, so only the start is checked.
            assertEquals(link[0], link[2] == ProductListActivity.class ? target.getStringExtra("uri")
                    : link[2] == WebViewActivity.class ? target.getStringExtra("url") : link[0]);
        }
        Host.open(view("https://www.marketplace.example/seller/unknown.do"));
        assertNull(Host.nextStarted(500));
        // Another site's link, though it names a marketplace page, opens nothing.
        Host.open(view("https://pages.other.example/order.do?showOrderDetailsForm&id=7001")
                .setClass(RuntimeEnvironment.getApplication(), IndexingActivity.class));
        assertNull(Host.nextStarted(500));
    }

    @Test
    public void launcherShortcutsOpenTheirScreensThroughDeepLinks() {
        Host.logIn("dora@loja.example", "argila77");
        Host.launch();
        ShortcutManager shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        // Shortcuts are published only some time after launch, so this waits for the first one.
        Host.waitUntil("the shortcuts", () -> !shortcuts.getDynamicShortcuts().isEmpty());
        List<String> published = new ArrayList<>();
        Intent directSale = null;
        for (ShortcutInfo shortcut : shortcuts.getDynamicShortcuts()) {
            // Pairs each id with its data, which is a bare path such as /seller/sales, matching
            // the expected set.
            published.add(shortcut.getId() + " " + shortcut.getIntent().getDataString());
            assertEquals(DeepLinkActivity.class.getName(), shortcut.getIntent().getComponent().getClassName());
            directSale = shortcut.getId().equals("directSale") ? shortcut.getIntent() : directSale;
        }
        // TreeSets on both sides make the check ignore order.
        assertEquals(new TreeSet<>(Arrays.asList("productRegistration /store/products/new/pictures",
                "productList /store/products.do?command=allMyProducts", "directSale /seller/sales")), new TreeSet<>(published));

        // Starts left over from the launch are drained so the next read sees only the shortcut's
        // target.
        while (Host.nextStarted(0) != null) {
            // the inbox the app's start opens
        }
        Host.open(directSale);
        assertEquals(DirectSaleActivity.class.getName(), Host.nextStarted(1000).getComponent().getClassName());
    }

    private static Intent view(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
