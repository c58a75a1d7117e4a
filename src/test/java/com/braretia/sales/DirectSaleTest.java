/*
 * Drives the direct-sale product picker and the React suggestion list as a user would, against one
 * Marketplace server started for the class. Tests wait for the product list, tap rows with pick,
 * and share through the app chooser dialog (share and pickApp). They then check the sent intent's
 * text and the templateCarts the server saved. installApp registers receiving activities in the
 * Robolectric package manager so the chooser has targets, and modules calls the React
 * native-module methods directly. layout forces a measure and layout pass so that RecyclerView
 * children exist for the helpers to read.
 */
package com.braretia.sales;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.braretia.R;
import com.braretia.presentation.activity.DirectSaleActivity;
import com.braretia.presentation.activity.ProductSuggestListActivity;
import com.braretia.presentation.activity.ProductSuggestListEmptyStateWebViewActivity;
import com.braretia.presentation.activity.TutorialShareOnInstagramActivity;
import com.braretia.testing.Host;
import com.braretia.testing.Marketplace;
import com.braretia.testing.ProductList;
import com.braretia.testing.ReactModules;
import com.evnotra.commons.ui.widget.share.App;
import com.evnotra.commons.ui.widget.share.CustomShareDialogFragment;
import com.facebook.react.ReactRootView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static com.braretia.presentation.model.filter.ProductListFilter.IN_SALE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J14 direct sale: pick products, write a message, share the link the server makes for them.
 * J16 suggestion list: the React screen's native modules, called as its JS calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectSaleTest {

    /**
     * Shared by every test; the carts a test creates are not cleared here, so cart(null) picks the
     * newest one.
     */
    private static Marketplace marketplace;

    @BeforeClass
    public static void startServer() throws Exception {
        marketplace = Marketplace.start();
    }

    /**
     * Picks two products and writes a message. The server must store a cart with that message and
     * both web codes, and the sent text must be the message, a space, the cart URL and a tracking
     * query naming the chosen package. After sharing, the title falls back to 0 selected.
     */
    @Test
    public void sharesThePickedProductsToAnotherApp() throws Exception {
        installApp("com.example.chat");
        Activity sale = Host.openFromDrawer(Host.logIn("ana@loja.example", "senha123"), R.id.nav_direct_sale);
        List<String> titles = products(sale);
        // A set of the titles only matches the list's size when no product is shown twice.
        assertEquals("each product once", new HashSet<>(titles).size(), titles.size());
        pick(sale, "Caneca personalizada", "Chaveiro de feltro");
        assertEquals("2 selected", title(sale));
        ((EditText) sale.findViewById(R.id.message)).setText("Olha estes");
        Intent sent = share(sale, "com.example.chat");

        JsonObject cart = cart(null);
        assertEquals("Olha estes", cart.get("shareMessage").getAsString());
        // A JsonArray's toString gives compact JSON with quotes, in the stored order.
        assertEquals("[\"18A89\",\"18A8A\"]", cart.get("productWebCodes").toString());
        assertEquals(new ComponentName("com.example.chat", "com.example.chat.ShareActivity"), sent.getComponent());
        // cart.get("id") is a JsonElement; concatenation uses its toString, which for a number is
        // just its digits.
        assertEquals("Olha estes " + marketplace.url("/carrinho/") + cart.get("id")
                        + "?shareOrigin=com.example.chat&utm_source=talk7_android&utm_medium=com.example.chat",
                sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("0 selected", title(sale));
    }

    @Test
    public void aProductsSuggestOpensItPickedThenThePickerPagesSearchesAndReportsAFailedLink() throws Exception {
        // "Suggest product" in a product's options on the in-sale list must open the picker with
        // that product already picked and listed first.
        ProductList.chooseOption((FragmentActivity) Host.openFromDrawer(Host.logIn("ana@loja.example", "senha123"), R.id.nav_product_list),
                IN_SALE, "Caneca personalizada", "Suggest product");
        Activity sale = Host.next();
        List<String> titles = products(sale);
        assertEquals("Caneca personalizada*", titles.get(0));
        // The first page holds 6 rows.
        assertEquals(6, titles.size());
        assertEquals("1 selected", title(sale));
        assertEquals(View.VISIBLE, sale.findViewById(R.id.share).getVisibility());
        RecyclerView list = sale.findViewById(R.id.recycler_product);
        // A 400 px height lays out only part of the list; five scrolls of 300 px reach its end,
        // which must load page 2 and raise the count to 8.
        layout(list, 400);
        for (int i = 0; i < 5; i++) {
            list.scrollBy(0, 300);
            Host.settle(100);
        }
        Host.waitUntil("page 2", () -> list.getAdapter().getItemCount() == 8);

        // Searching "caneca" narrows the list to 1 row; clearing the query must restore the 6-row
        // list with the product still picked.
        EditText query = sale.findViewById(R.id.query);
        query.setText("caneca");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.waitUntil("the search", () -> list.getAdapter().getItemCount() == 1);
        sale.findViewById(R.id.clear_query).performClick();
        Host.waitUntil("the list again", () -> list.getAdapter().getItemCount() == 6);
        assertEquals("Caneca personalizada*", products(sale).get(0));

        // With the server's sessions ended, sharing fails: the screen must show the
        // error_share_message text and open no chooser.
        marketplace.endSessions();
        sale.findViewById(R.id.share).performClick();
        String error = sale.getString(R.string.error_share_message);
        Host.waitUntil("the error", () -> Host.find(sale.getWindow().getDecorView(), TextView.class, t -> error.contentEquals(t.getText())) != null);
        assertNull(dialog(sale));
    }

    @Test
    public void instagramGetsTheTextToCopyAndTheBubbleSharesStraightToWhatsApp() throws Exception {
        // Sharing to this package opens a tutorial screen instead of the app; its share_url text
        // must be the message plus the cart URL, and the copy button must put exactly that text on
        // the clipboard.
        installApp("com.instagram.android");
        Activity sale = Host.openFromDrawer(Host.logIn("ana@loja.example", "senha123"), R.id.nav_direct_sale);
        products(sale);
        pick(sale, "Almofada bordada");
        Activity tutorial = Host.open(share(sale, "com.instagram.android"));
        assertTrue(tutorial instanceof TutorialShareOnInstagramActivity);
        String text = ((TextView) tutorial.findViewById(R.id.share_url)).getText().toString();
        // The pattern is any text, a space, the server's URL with a port, a numeric cart id, and
        // then shareOrigin naming the package.
        assertTrue(text, text.matches(".* https://www.marketplace.example:\\d+/carrinho/\\d+\\?shareOrigin=com.instagram.android&.*"));
        tutorial.findViewById(R.id.copy_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) tutorial.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The WhatsApp bubble's tap opens this screen with its own package: no app list, WhatsApp at once.
        installApp("com.whatsapp");
        // Opened with the widget's package, the screen skips the chooser: share starts that
        // package's intent directly, waiting up to 20 s, and both the share origin and the utm
        // values name the widget.
        Activity fromBubble = Host.open(DirectSaleActivity.getCallingIntent(sale, App.ShareApplicationPackage.WHATSAPP_WIDGET));
        products(fromBubble);
        pick(fromBubble, "Almofada bordada");
        fromBubble.findViewById(R.id.share).performClick();
        Intent sent = Host.nextStarted(20000);
        assertNull(dialog(fromBubble));
        assertEquals("com.whatsapp", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "shareOrigin=talk7_whatsapp_widget&utm_source=talk7_android&utm_medium=talk7_whatsapp_widget"));
    }

    /**
     * A seller with no sales: the picker finishes and the empty-state page opens, with the
     * direct-sale drawer item still checked and /talk7/beta/news loaded.
     */
    @Test
    public void aSellerWithoutSalesGetsTheEmptyStatePage() throws Exception {
        Activity sale = Host.openFromDrawer(Host.logIn("bruno@loja.example", "madeira42"), R.id.nav_direct_sale);
        Activity empty = Host.next();
        assertTrue(sale.isFinishing());
        assertTrue(empty instanceof ProductSuggestListEmptyStateWebViewActivity);
        assertEquals(R.id.nav_direct_sale, ((NavigationView) empty.findViewById(R.id.nav_view)).getCheckedItem().getItemId());
        WebView page = Host.find(empty.getWindow().getDecorView(), WebView.class);
        assertEquals(marketplace.url("/talk7/beta/news"), shadowOf(page).getLastLoadedUrl());

        // Calls the page's "Android" JavaScript interface by reflection, as its script would;
        // setAccessible covers an interface class that is not public.
        Object script = shadowOf(page).getJavascriptInterface("Android");
        Method productSuggest = script.getClass().getMethod("productSuggest");
        productSuggest.setAccessible(true);
        productSuggest.invoke(script);
        assertTrue(empty.isFinishing());
        Activity picker = Host.next();
        assertTrue(picker instanceof DirectSaleActivity);
        Host.settle(500);
        // nextStarted(0) answers null when nothing more was started, so the reopened picker must
        // not check for sales again and bounce back to the empty page.
        assertNull("no second check for sales", Host.nextStarted(0));
        assertFalse(picker.isFinishing());
    }

    @Test
    public void theSuggestionListSharesAndReopensACart() throws Exception {
        installApp("com.example.chat");
        Activity sale = Host.openFromDrawer(Host.logIn("ana@loja.example", "senha123"), R.id.nav_direct_sale);
        // The drawer item opens the React suggestion screen, whose "path" app property must be
        // /api/2/template-carts.
        shadowOf(sale).clickMenuItem(R.id.nav_direct_sale_list);
        Activity suggestions = Host.next();
        assertTrue(suggestions instanceof ProductSuggestListActivity);
        ReactRootView root = Host.find(suggestions.getWindow().getDecorView(), ReactRootView.class);
        assertEquals("/api/2/template-carts", root.getAppProperties().getString("path"));

        // share on ProductSuggestionEvents takes a URL, a title and a message; the sent text must
        // be the message, then the URL with the tracking query appended.
        modules(suggestions, "ProductSuggestionEvents", "share", "https://localhost/carrinho/301", "Carrinho", "Separei estes");
        Intent sent = pickApp(suggestions, "com.example.chat");
        assertEquals("Separei estes https://localhost/carrinho/301?shareOrigin=com.example.chat"
                + "&utm_source=talk7_android&utm_medium=com.example.chat", sent.getStringExtra(Intent.EXTRA_TEXT));

        // templateCartClicked for cart 301 opens the picker with the cart's message filled in and
        // its two products first and picked. Picking a third product and sharing must update cart
        // 301, with the new web code added last.
        modules(suggestions, "ReactProductSuggestEvents", "templateCartClicked", 301, "Separei estes presentes");
        Activity cart = Host.next();
        assertEquals("Separei estes presentes", ((EditText) cart.findViewById(R.id.message)).getText().toString());
        List<String> titles = products(cart);
        assertEquals("[Caneca personalizada*, Quadro decorativo floral*]", titles.subList(0, 2).toString());
        pick(cart, "Chaveiro de feltro");
        share(cart, "com.example.chat");
        assertEquals("[\"18A89\",\"18A8B\",\"18A8A\"]", cart(301).get("productWebCodes").toString());
    }

    @Test
    public void theSuggestionListsErrorsAndEmptyStateLeaveIt() throws Exception {
        Activity inbox = Host.logIn("ana@loja.example", "senha123");
        // Each case holds the module arguments, the method to call and the class of the activity
        // it must start: a 401 status error leads to log-in, a 500 to the error screen, and an
        // empty state to the empty-state page.
        Object[][] cases = {
                {new Object[]{401}, "statusCodeError", "com.braretia.presentation.activity.LoginActivity"},
                {new Object[]{500}, "statusCodeError", "com.braretia.presentation.activity.error.ErrorActivity"},
                {new Object[0], "showEmptyState", ProductSuggestListEmptyStateWebViewActivity.class.getName()}};
        for (Object[] c : cases) {
            Activity suggestions = Host.open(ProductSuggestListActivity.getCallingIntent(inbox));
            // c[0] is passed as the varargs array itself, so {401} arrives as one argument and new
            // Object[0] as none; after each case the suggestion screen must be finishing.
            modules(suggestions, "ReactProductSuggestEvents", (String) c[1], (Object[]) c[0]);
            assertEquals(c[2], Host.nextStarted(1000).getComponent().getClassName());
            assertTrue(suggestions.isFinishing());
        }
    }

    // ---- the user's steps ------------------------------------------------------------------

    /** Titles of the products shown, "*" marking the picked ones, once the first page is in. */
    private static List<String> products(Activity sale) {
        // A count above 1 means real rows are loaded, not just a single item; the short settle
        // lets the rows bind before they are read.
        Host.waitUntil("the products", () -> {
            RecyclerView list = sale.findViewById(R.id.recycler_product);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
        });
        Host.settle(300);
        RecyclerView list = sale.findViewById(R.id.recycler_product);
        // A 20000 px height lays out every loaded row as a child; only children with a title view
        // are counted, so rows of other kinds are skipped.
        layout(list, 20000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i);
            if (cell.findViewById(R.id.title) != null) {
                titles.add(((TextView) cell.findViewById(R.id.title)).getText()
                        + (cell.findViewById(R.id.selected_layer).getVisibility() == View.VISIBLE ? "*" : ""));
            }
        }
        return titles;
    }

    /**
     * Clicks every child row whose title view matches each name, so an absent name clicks nothing.
     * The list is laid out again after each name so the next lookup sees the rows after the click.
     */
    private static void pick(Activity sale, String... titles) {
        RecyclerView list = sale.findViewById(R.id.recycler_product);
        for (String title : titles) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Host.find(list.getChildAt(i), TextView.class, t -> t.getId() == R.id.title && title.contentEquals(t.getText())) != null) {
                    list.getChildAt(i).performClick();
                }
            }
            layout(list, 20000);
        }
    }

    private static CharSequence title(Activity sale) {
        return ((AppCompatActivity) sale).getSupportActionBar().getTitle();
    }

    /** Taps share, waits for the app list and picks the app; answers the intent the app started. */
    private static Intent share(Activity sale, String appPackage) {
        sale.findViewById(R.id.share).performClick();
        return pickApp(sale, appPackage);
    }

    private static Intent pickApp(Activity screen, String appPackage) {
        // The chooser counts as shown once a fragment with CustomShareDialogFragment's canonical
        // name as its tag exists.
        Host.waitUntil("the app list", () -> dialog(screen) != null);
        AlertDialog apps = (AlertDialog) dialog(screen).getDialog();
        for (int i = 0; i < apps.getListView().getAdapter().getCount(); i++) {
            // Adapter items are App entries; clicking the matching position acts as the user's
            // choice, and the answer is the intent started within 5000 ms.
            if (((App) apps.getListView().getAdapter().getItem(i)).getAppPackage().equals(appPackage)) {
                apps.getListView().performItemClick(null, i, i);
                return Host.nextStarted(5000);
            }
        }
        throw new AssertionError(appPackage + " not listed");
    }

    /**
     * Answers null when no chooser is showing, which the tests use to assert that no dialog
     * opened.
     */
    private static DialogFragment dialog(Activity screen) {
        return (DialogFragment) ((AppCompatActivity) screen).getSupportFragmentManager()
                .findFragmentByTag(CustomShareDialogFragment.class.getCanonicalName());
    }

    /** Calls a @ReactMethod of the screen's native modules as the JS would. */
    private static void modules(Activity screen, String module, String method, Object... args) throws Exception {
        // Finds the named module of the screen's React instance and invokes the method with the
        // given arguments.
        ReactModules.of(((ProductSuggestListActivity) screen).getReactInstanceManager(), module, screen).invoke(method, args);
    }

    // ---- the host ----------------------------------------------------------------------------

    /** Another app on the device that receives shared text and images. */
    private static void installApp(String appPackage) throws Exception {
        ComponentName activity = new ComponentName(appPackage, appPackage + ".ShareActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        filter.addDataType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    /** The template cart the server holds with that id, or its newest one. */
    private static JsonObject cart(Integer id) throws Exception {
        JsonElement state = new JsonParser().parse(marketplace.state());
        JsonObject found = null;
        for (JsonElement cart : state.getAsJsonObject().getAsJsonArray("templateCarts")) {
            int cartId = cart.getAsJsonObject().get("id").getAsInt();
            // With an id, keeps the last cart whose id equals it (Integer unboxes to an int
            // compare). Without one, keeps the highest id: for ids 300 then 301 it answers 301. It
            // answers null when nothing matches.
            if (id != null ? id == cartId : found == null || cartId >= found.get("id").getAsInt()) {
                found = cart.getAsJsonObject();
            }
        }
        return found;
    }

    private static void layout(View view, int height) {
        // Measures at exactly 1080 by the given height and lays out at the origin, so the
        // RecyclerView creates children for that whole area.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }
}
