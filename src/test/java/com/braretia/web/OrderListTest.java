/*
 * Opens the seller's order list from the drawer and checks it against a Marketplace server started
 * once for the class. The first test walks the spinner choices; for each, the tab count must equal
 * the number of expected pages. It then gathers the URL last loaded by every WebView in the pager,
 * tab by tab, and compares the set. It ends by checking that a page carries the app header and a
 * session cookie the server knows. The second test calls the pages' "Android" script object
 * through reflection. It then feeds links to the WebViewClient and follows each screen it opens,
 * including the shipping round trip and the return result. Each step reads the next start or the
 * last loaded URL.
 */
package com.braretia.web;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Spinner;

import com.braretia.R;
import com.braretia.presentation.activity.ConversationActivity;
import com.braretia.presentation.activity.OrderDetailWebViewActivity;
import com.braretia.presentation.activity.ShippingWebViewActivity;
import com.braretia.testing.Host;
import com.braretia.testing.Marketplace;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J17: the order list, one web page per sub-filter of the spinner's choice, and the pages' script.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    private static Marketplace marketplace;

    @BeforeClass
    public static void startServer() throws Exception {
        marketplace = Marketplace.start();
    }

    @Test
    public void eachSpinnerChoiceShowsOnePagePerSubFilterWithTheSession() throws Exception {
        Activity orders = openOrders();
        // This prefix is stripped from loaded URLs, so the set holds names such as
        // "open?subFilter=PAYMENT".
        String list = marketplace.url("/seller/list/order/");
        // Each row pairs a spinner position with its pages; position 0 gives five tabs, from
        // "open" to "open?subFilter=SENT".
        Object[][] choices = {
                {0, new String[]{"open", "open?subFilter=SHIPPING_AND_PRICE", "open?subFilter=PAYMENT", "open?subFilter=TO_SEND", "open?subFilter=SENT"}},
                {1, new String[]{"finished", "finished?subFilter=FINISH_BUYER", "finished?subFilter=FINISH_SELLER", "finished?subFilter=WAITING_FEEDBACK_FROM_BUYER"}},
                {2, new String[]{"canceled", "canceled?subFilter=CANCEL_BUYER", "canceled?subFilter=CANCEL_SELLER"}},
                {3, new String[]{"all", "all?subFilter=WAITING_FEEDBACK_FROM_BUYER"}}};
        for (Object[] choice : choices) {
            ((Spinner) orders.findViewById(R.id.spinner_nav)).setSelection((Integer) choice[0]);
            Host.settle(100);
            String[] pages = (String[]) choice[1];
            assertEquals(pages.length, ((TabLayout) orders.findViewById(R.id.tabs)).getTabCount());
            TreeSet<String> loaded = new TreeSet<>();
            ViewPager pager = orders.findViewById(R.id.container);
            for (int tab = 0; tab < pages.length; tab++) {
                // Passing false switches pages without smooth scrolling, so the new page is
                // current right away.
                pager.setCurrentItem(tab, false);
                Host.settle(50);
                // All WebViews under the pager are read, not only the current one. Neighbouring
                // pages kept alive by the pager are read more than once, and the TreeSet drops the
                // repeats.
                for (WebView page : webViews(pager)) {
                    loaded.add(shadowOf(page).getLastLoadedUrl().replace(list, ""));
                }
            }
            assertEquals(new TreeSet<>(Arrays.asList(pages)), loaded);
        }

        // The first WebView under the pager after the last spinner choice.
        WebView page = webViews(orders.findViewById(R.id.container)).get(0);
        assertEquals("talk7-android", shadowOf(page).getLastAdditionalHttpHeaders().get("X-App-Id"));
        String cookies = CookieManager.getInstance().getCookie(shadowOf(page).getLastLoadedUrl());
        // The regex replaces the whole cookie string with the captured value, e.g. "AWSELB=x;
        // JSESSIONID=abc; BUCKET=y" becomes "abc".
        String session = cookies.replaceAll(".*JSESSIONID=([^;]+).*", "$1");
        // The server's JSON maps session ids to values; the page's session must map to the string
        // "1".
        JsonObject sessions = new JsonParser().parse(marketplace.get("/stub/sessions")).getAsJsonObject();
        assertEquals("the page gets the seller's session", "1", sessions.get(session).getAsString());
    }

    @Test
    public void thePagesScriptAndLinksOpenTheirScreensAndComeBack() throws Exception {
        Activity orders = openOrders();
        WebView page = webViews(orders.findViewById(R.id.container)).get(0);
        String listUrl = shadowOf(page).getLastLoadedUrl();
        Object script = shadowOf(page).getJavascriptInterface("Android");

        // getJavascriptInterface returns a bare Object, so each method is looked up by name and
        // parameter types and invoked reflectively.
        script.getClass().getMethod("openConversation", String.class).invoke(script, "7001");
        Intent conversation = Host.nextStarted(1000);
        assertEquals(ConversationActivity.class.getName(), conversation.getComponent().getClassName());
        assertEquals("7001", conversation.getStringExtra("matchId"));
        script.getClass().getMethod("openBrowser", String.class).invoke(script, "https://correios.example/track/AB123");
        assertEquals("https://correios.example/track/AB123", Host.nextStarted(1000).getDataString());
        // The argument comes wrapped in JSON quotes, while the chooser's inner intent must carry
        // the URL without them.
        script.getClass().getMethod("shareUrl", String.class).invoke(script, "\"https://www.marketplace.example/pedido/7001\"");
        Intent chooser = Host.nextStarted(1000);
        assertEquals("https://www.marketplace.example/pedido/7001",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // A page link to another list page loads in place; shipping goes out and back, for result 292.
        WebViewClient links = shadowOf(page).getWebViewClient();
        // A true return means the client took the link; the last loaded URL shows it loaded in the
        // same WebView.
        assertTrue(links.shouldOverrideUrlLoading(page, "https://www.marketplace.example/seller/list/order/open?page=2"));
        assertEquals("https://www.marketplace.example/seller/list/order/open?page=2", shadowOf(page).getLastLoadedUrl());
        assertTrue(links.shouldOverrideUrlLoading(page, "https://www.marketplace.example/t7/ab12c/shipping/types"));
        // The shipping link does not load in place; it starts an activity for a result.
        ShadowActivity.IntentForResult shipping = shadowOf(orders).getNextStartedActivityForResult();
        assertEquals(292, shipping.requestCode);
        Activity shippingPage = Host.open(shipping.intent);
        assertTrue(shippingPage instanceof ShippingWebViewActivity);
        Object shippingScript = shadowOf(Host.find(shippingPage.getWindow().getDecorView(), WebView.class)).getJavascriptInterface("Android");
        shippingScript.getClass().getMethod("openConversation", String.class).invoke(shippingScript, "ab12c");
        // Calling openConversation from the shipping page finishes that page.
        assertTrue(shippingPage.isFinishing());
        // The shipping page's result code and intent are handed back to the orders screen as the
        // reply to the shipping request.
        shadowOf(orders).receiveResult(shipping.intent, shadowOf(shippingPage).getResultCode(), shadowOf(shippingPage).getResultIntent());
        Host.settle(100);
        // listUrl was read before the page=2 link, so this proves the reload goes back to the
        // first list URL.
        assertEquals("the list reloads", listUrl, shadowOf(page).getLastLoadedUrl());

        assertTrue(links.shouldOverrideUrlLoading(page, "https://www.marketplace.example/t7/ab12c/order"));
        Activity detail = Host.next();
        assertTrue(detail instanceof OrderDetailWebViewActivity);
        WebView detailPage = Host.find(detail.getWindow().getDecorView(), WebView.class);
        assertEquals("https://www.marketplace.example/t7/ab12c/order", shadowOf(detailPage).getLastLoadedUrl());
        Object detailScript = shadowOf(detailPage).getJavascriptInterface("Android");
        // The detail page's openConversation takes no argument, and it finishes the detail screen
        // with RESULT_OK.
        detailScript.getClass().getMethod("openConversation").invoke(detailScript);
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    private static Activity openOrders() {
        // Logs in, then opens the orders entry of the drawer from the screen that login leaves.
        Activity orders = Host.openFromDrawer(Host.logIn("ana@loja.example", "senha123"), R.id.nav_orders);
        Host.settle(100);
        return orders;
    }

    /**
     * Depth-first in child order, so index 0 is the first WebView in layout order; a tree without
     * one gives an empty list.
     */
    private static List<WebView> webViews(View view) {
        List<WebView> found = new ArrayList<>();
        if (view instanceof WebView) {
            found.add((WebView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(webViews(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
