/*
 * Robolectric tests drive the app's web screens against a local marketplace stub started once for
 * the class. Each test logs in through Host, opens a screen, finds its WebView, and inspects it
 * through Robolectric shadows: the last loaded URL, extra headers, cookies, the installed
 * WebViewClient and the "Android" JavaScript interface. Host.next and Host.nextStarted take the
 * next started activity or intent, so each check depends on the order in which the screens start
 * them. The stub's /stub/sessions table, keyed by JSESSIONID, confirms that the cookie the page
 * carries names a session the server counts as "1".
 */
package com.braretia.web;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.braretia.R;
import com.braretia.presentation.activity.ConversationActivity;
import com.braretia.presentation.activity.FeedbackWebViewActivity;
import com.braretia.presentation.activity.InstallmentWebViewActivity;
import com.braretia.presentation.activity.ProductListActivity;
import com.braretia.presentation.activity.Talk7BetaWebViewActivity;
import com.braretia.presentation.activity.WebViewActivity;
import com.braretia.presentation.activity.message.MessageListActivity;
import com.braretia.presentation.activity.message.ChoicesWebViewActivity;
import com.braretia.presentation.activity.moderation.ModerationActivity;
import com.braretia.presentation.fragment.error.NetworkErrorFragment;
import com.braretia.presentation.productregistration.ProductAdvertisementWebViewActivity;
import com.braretia.testing.Host;
import com.braretia.testing.Marketplace;
import com.braretia.testing.ReactModules;
import com.evnotra.message.infra.ConversationSource;
import com.evnotra.message.model.Interaction;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J18: the app's web screens load their page with the app's cookies and headers, hand the links
 * a navigation rule knows to native screens, and show the network error with a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    /**
     * Shared by every test and set once in startServer; its state endpoints are read to check what
     * the app sent.
     */
    private static Marketplace marketplace;
    /**
     * The stub's root URL; paths are appended without a slash, so "seller/terms" becomes site +
     * "seller/terms".
     */
    private static String site;

    @BeforeClass
    public static void startServer() throws Exception {
        marketplace = Marketplace.start();
        site = marketplace.url("/");
    }

    @Test
    public void drawerPagesLoadWithTheSellersSessionAndTheAppsHeaders() throws Exception {
        // logIn returns the activity the drawer is opened from.
        Activity inbox = Host.logIn("ana@loja.example", "senha123");
        Set<String> fingerprints = new HashSet<>();
        // Each row holds the drawer item id, the page path relative to site, and the expected
        // action bar title.
        for (Object[] item : new Object[][]{{R.id.nav_terms, "seller/terms", "Terms of use"}, {R.id.nav_help_seller, "seller/help", "Help"}}) {
            // Each page as on another phone of the same model and build.
            Settings.Secure.putString(inbox.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4" + item[1]);
            // The ANDROID_ID was changed just before this, so each page is opened with a different
            // device id, "a1b2c3d4seller/terms" and then "a1b2c3d4seller/help".
            Activity screen = Host.openFromDrawer(inbox, (Integer) item[0]);
            WebView page = Host.find(screen.getWindow().getDecorView(), WebView.class);
            assertEquals(site + item[1], shadowOf(page).getLastLoadedUrl());
            assertEquals(item[2], ((AppCompatActivity) screen).getSupportActionBar().getTitle());
            assertEquals("talk7-android", shadowOf(page).getLastAdditionalHttpHeaders().get("X-App-Id"));
            String cookies = CookieManager.getInstance().getCookie(site + item[1]);
            assertTrue(cookies, cookies.contains("token-app=talk7-android"));
            // The capture keeps the JSESSIONID value up to the next ';'. Without a JSESSIONID the
            // whole cookie string is left, and the session lookup below finds no entry.
            String session = cookies.replaceAll(".*JSESSIONID=([^;]+).*", "$1");
            assertEquals("1", new JsonParser().parse(marketplace.get("/stub/sessions")).getAsJsonObject().get(session).getAsString());
            fingerprints.add(cookies.replaceAll(".*fingerprint=([^;]+).*", "$1"));
        }
        // The set collapses equal values, so two different device ids must give two different
        // fingerprint cookies for the size to be 2.
        assertEquals("a fingerprint for each phone", 2, fingerprints.size());
    }

    @Test
    public void linksARuleKnowsOpenTheirScreenInsteadOfLoading() throws Exception {
        Activity terms = Host.openFromDrawer(Host.logIn("ana@loja.example", "senha123"), R.id.nav_terms);
        WebView page = Host.find(terms.getWindow().getDecorView(), WebView.class);
        // Calling shouldOverrideUrlLoading directly plays the part of the page following a link.
        WebViewClient links = shadowOf(page).getWebViewClient();

        // The order path "/t7/ab12c/order/messages" must yield matchId "ab12c" and the DEEP_LINK
        // source.
        assertTrue("handled, not loaded", links.shouldOverrideUrlLoading(page, "https://www.marketplace.example/t7/ab12c/order/messages"));
        Intent conversation = Host.nextStarted(1000);
        assertEquals(ConversationActivity.class.getName(), conversation.getComponent().getClassName());
        assertEquals("ab12c", conversation.getStringExtra("matchId"));
        assertEquals(ConversationSource.Source.DEEP_LINK,
                ((ConversationSource) conversation.getSerializableExtra(ConversationSource.CONVERSATION_SOURCE_NAME)).getSource());
        // The page still shows the terms page, so the handled link was not loaded.
        assertEquals(site + "seller/terms", shadowOf(page).getLastLoadedUrl());

        // A product path on the marketplace domain opens a new WebViewActivity on the stub host,
        // keeping the same path.
        assertTrue(links.shouldOverrideUrlLoading(page, "https://www.marketplace.example/caneca-personalizada/dp/18a89"));
        Activity product = Host.next();
        assertEquals(WebViewActivity.class, product.getClass());
        assertEquals(site + "caneca-personalizada/dp/18a89", shadowOf(Host.find(product.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());

        assertTrue(links.shouldOverrideUrlLoading(page, "https://www.marketplace.example/loja-ana/avaliacoes"));
        Activity feedback = Host.next();
        assertTrue(feedback instanceof FeedbackWebViewActivity);
        // Unlike the product page, the feedback screen loads the link unchanged.
        assertEquals("https://www.marketplace.example/loja-ana/avaliacoes", shadowOf(Host.find(feedback.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());

        assertTrue(links.shouldOverrideUrlLoading(page, "https://www.marketplace.example/message/ab12c7/moderation/review"));
        Activity moderation = Host.next();
        assertTrue(moderation instanceof ModerationActivity);
        // The interface's class is not a type known here, so its method is looked up and invoked
        // by reflection.
        Object script = shadowOf(Host.find(moderation.getWindow().getDecorView(), WebView.class)).getJavascriptInterface("Android");
        script.getClass().getMethod("openConversation", String.class).invoke(script, "7001");
        // openConversation("7001") finishes the moderation screen and starts a conversation for
        // that match.
        assertTrue(moderation.isFinishing());
        assertEquals("7001", Host.nextStarted(1000).getStringExtra("matchId"));

        // The ad types page, after a product's registration: back goes to the product list.
        assertTrue(links.shouldOverrideUrlLoading(page, "https://www.marketplace.example/store/ad-types/destaque?product=18a89"));
        Activity advertisement = Host.next();
        assertTrue(advertisement instanceof ProductAdvertisementWebViewActivity);
        // The toast comes from the advertisement screen itself, not from a registration done in
        // this test.
        assertEquals(advertisement.getString(R.string.product_registration_completed), ShadowToast.getTextOfLatestToast());
        assertEquals("https://www.marketplace.example/store/ad-types/destaque?product=18a89",
                shadowOf(Host.find(advertisement.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        // Back on this screen must start ProductListActivity, which Host.next returns.
        advertisement.onBackPressed();
        assertTrue(Host.next() instanceof ProductListActivity);

        // Any other page of the site stays in this web view.
        assertTrue(links.shouldOverrideUrlLoading(page, "https://www.marketplace.example/seller/terms/privacy"));
        // The same page loads the URL with its original host, and no activity is started.
        assertEquals("https://www.marketplace.example/seller/terms/privacy", shadowOf(page).getLastLoadedUrl());
        assertEquals(null, Host.nextStarted(0));
    }

    /** J17, J26: the marketplace's pages, by path, on the configured domain or on its own host, open the app's web screen with the session. */
    @Test
    public void theMarketplacesPagesStayInTheAppWithTheSession() throws Exception {
        Host.logIn("ana@loja.example", "senha123");
        // reopen and then open must yield a MessageListActivity, whose React instance manager
        // reaches the ReactNavigator module.
        MessageListActivity inbox = (MessageListActivity) Host.open(Host.reopen());
        // The activity feed's script opens a page by its path.
        ReactModules.of(inbox.getReactInstanceManager(), "ReactNavigator", inbox).invoke("navigateToWebview", "/seller/my-account/addresses");
        WebView page = Host.find(Host.next().getWindow().getDecorView(), WebView.class);
        assertLoadedWithTheSession(site + "seller/my-account/addresses", page);

        WebViewClient links = shadowOf(page).getWebViewClient();
        // A link on the stub host itself stays in this page and keeps the session.
        assertTrue(links.shouldOverrideUrlLoading(page, site + "seller/list/order/open?page=2"));
        assertLoadedWithTheSession(site + "seller/list/order/open?page=2", page);
        assertTrue(links.shouldOverrideUrlLoading(page, "https://www.marketplace.example/loja-ana/avaliacoes"));
        // The configured domain's review page opens a new screen, whose cookies for that domain
        // must also carry a known session.
        assertLoadedWithTheSession("https://www.marketplace.example/loja-ana/avaliacoes", Host.find(Host.next().getWindow().getDecorView(), WebView.class));

        // A host other than the marketplace's goes to an ACTION_VIEW intent.
        assertTrue(links.shouldOverrideUrlLoading(page, "https://outra.example/loja"));
        Intent browser = Host.nextStarted(1000);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://outra.example/loja", browser.getDataString());
    }

    /**
     * Checks the last loaded URL and that the cookie jar for that URL holds a JSESSIONID the stub
     * counts as "1".
     */
    private static void assertLoadedWithTheSession(String url, WebView page) throws Exception {
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        String session = CookieManager.getInstance().getCookie(url).replaceAll(".*JSESSIONID=([^;]+).*", "$1");
        assertEquals("1", new JsonParser().parse(marketplace.get("/stub/sessions")).getAsJsonObject().get(session).getAsString());
    }

    @Test
    public void aLoadErrorShowsTheNetworkErrorWhoseRetryReloads() throws Exception {
        Activity help = Host.openFromDrawer(Host.logIn("ana@loja.example", "senha123"), R.id.nav_help_seller);
        WebView page = Host.find(help.getWindow().getDecorView(), WebView.class);
        // Reports a host lookup failure for the help URL; that failing URL is what the retry below
        // must load again.
        shadowOf(page).getWebViewClient().onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "no network", site + "seller/help");
        // Lets posted work run, so the fragment swap is visible to the checks that follow.
        Host.settle(100);
        assertTrue(((AppCompatActivity) help).getSupportFragmentManager().findFragmentById(R.id.container) instanceof NetworkErrorFragment);
        // The web view is blanked while the error is shown.
        assertEquals("about:blank", shadowOf(page).getLastLoadedUrl());

        // The retry reloads the failing URL, removes the error fragment's button, and puts the web
        // view back into the container.
        help.findViewById(R.id.commons_btn_try_again).performClick();
        assertEquals(site + "seller/help", shadowOf(page).getLastLoadedUrl());
        assertEquals(null, help.findViewById(R.id.commons_btn_try_again));
        assertEquals(page.getParent(), help.findViewById(R.id.container));
    }

    @Test
    public void talk7BetaPageJoinsTheBeta() throws Exception {
        Host.logIn("ana@loja.example", "senha123");
        // The notification's screen name "talk_1_5" must lead to the beta web screen.
        Activity beta = openScreenFromNotification("talk_1_5");
        assertTrue(beta instanceof Talk7BetaWebViewActivity);
        WebView page = Host.find(beta.getWindow().getDecorView(), WebView.class);
        assertEquals(site + "talk7/beta", shadowOf(page).getLastLoadedUrl());

        Object script = shadowOf(page).getJavascriptInterface("Android");
        // optIn reaches the server and then starts the inbox with a welcome message. The longer
        // wait below gives that round trip time to finish.
        script.getClass().getMethod("optIn").invoke(script);
        Intent inbox = Host.nextStarted(20000);
        assertEquals("You joined the Talk7 beta. Welcome!", inbox.getStringExtra("message"));
        // The stub's state must show the first seller's beta flag set.
        assertTrue(new JsonParser().parse(marketplace.state()).getAsJsonObject().getAsJsonArray("sellers").get(0).getAsJsonObject().get("beta").getAsBoolean());
    }

    @Test
    public void installmentAndChoicesPages() throws Exception {
        Activity inbox = Host.logIn("ana@loja.example", "senha123");
        Activity installment = openScreenFromNotification("installment_config");
        assertTrue(installment instanceof InstallmentWebViewActivity);
        WebView installmentPage = Host.find(installment.getWindow().getDecorView(), WebView.class);
        assertEquals(site + "seller/installment", shadowOf(installmentPage).getLastLoadedUrl());
        assertEquals("Installments", ((AppCompatActivity) installment).getSupportActionBar().getTitle());
        // Exactly one reload, the one done on resume; a second reload would make this count 2.
        assertEquals("reloaded on resume", 1, shadowOf(installmentPage).getReloadInvocations());

        // A conversation's choice message opens the choices page, whose script closes it.
        ConversationActivity conversation = (ConversationActivity) Host.open(ConversationActivity.getCallingIntent(
                inbox, "7001", null, ConversationSource.others()));
        // Gives the conversation time to finish loading before an action is sent to it.
        Host.settle(500);
        // A CHOICE interaction whose value is the choices page URL.
        conversation.doAction(new Gson().fromJson("{\"label\":\"Escolher\",\"event\":\"CHOICE\",\"value\":\"" + site + "t7/7001/choices\"}", Interaction.class));
        Activity choices = Host.next();
        assertTrue(choices instanceof ChoicesWebViewActivity);
        WebView choicesPage = Host.find(choices.getWindow().getDecorView(), WebView.class);
        assertEquals(site + "t7/7001/choices", shadowOf(choicesPage).getLastLoadedUrl());
        Object script = shadowOf(choicesPage).getJavascriptInterface("Android");
        // The no-argument openConversation finishes only the choices screen and leaves the
        // conversation open.
        script.getClass().getMethod("openConversation").invoke(script);
        assertTrue(choices.isFinishing());
        assertFalse(conversation.isFinishing());
    }

    /** The app's start from a notification that names a screen: the launcher intent with "screen_name". */
    private static Activity openScreenFromNotification(String screenName) {
        // The launcher intent carries "screen_name", which routes the start to that screen.
        Activity screen = Host.open(Host.launchIntent().putExtra("screen_name", screenName));
        // Skips the activities started before the web screen.
        while (!(screen instanceof WebViewActivity)) {
            screen = Host.next();
        }
        // Drains the rest of the started intents so that later nextStarted calls in the test see
        // only new ones.
        while (Host.nextStarted(0) != null) {
            // the inbox the notification puts below the screen
        }
        return screen;
    }
}
