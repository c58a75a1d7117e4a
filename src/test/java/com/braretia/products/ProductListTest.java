/*
 * Exercises the seller's product list, reached from the inbox drawer, against a Marketplace server
 * started once for the class. openProducts waits until all three tabs have loaded. The tests then
 * read titles through Seller.titles and drive rows through ProductList.chooseOption. They check
 * what each option starts, copies or sends, and what the server records. Each tab keeps its own
 * list, so a change made in one shows in another only after that tab reloads. The last two tests
 * build the screen with an ActivityController so that they can recreate it mid-flow.
 */
package com.braretia.products;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.braretia.R;
import com.braretia.presentation.activity.DirectSaleActivity;
import com.braretia.presentation.activity.ProductListActivity;
import com.braretia.presentation.activity.ProductWebViewActivity;
import com.braretia.presentation.fragment.AdvertisementDialogFragment;
import com.braretia.presentation.model.ProductViewModel;
import com.braretia.presentation.model.filter.ProductListFilter;
import com.braretia.testing.Host;
import com.braretia.testing.Marketplace;
import com.braretia.testing.ProductList;
import com.braretia.testing.ReactModules;
import com.facebook.react.ReactRootView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.braretia.presentation.model.filter.ProductListFilter.ALL_PRODUCTS;
import static com.braretia.presentation.model.filter.ProductListFilter.IN_SALE;
import static com.braretia.presentation.model.filter.ProductListFilter.OUT_OF_STOCK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J10: the seller's products (ProductListActivity), from the drawer of the inbox. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

    private static Marketplace marketplace;

    @BeforeClass
    public static void startServer() throws Exception {
        marketplace = Marketplace.start();
    }

    @Test
    public void sellerBrowsesTabsDeletesAProductAndRefreshes() throws Exception {
        ProductListActivity screen = openProducts();

        TabLayout tabs = screen.findViewById(R.id.tabs);
        // Three tabs, one for each of the ProductListFilter values used below.
        assertEquals(3, tabs.getTabCount());
        assertEquals(Arrays.asList("Caneca personalizada", "Chaveiro de feltro", "Quadro decorativo floral",
                "Almofada bordada", "Kit sabonetes artesanais", "Porta-retrato de madeira"), Seller.titles(screen, IN_SALE));
        assertEquals(Arrays.asList("Bolsa de crochê", "Brinco de resina"), Seller.titles(screen, OUT_OF_STOCK));
        assertEquals(6, Seller.titles(screen, ALL_PRODUCTS).size());

        // Deletes from the all-products tab; the dialog this raises is confirmed next.
        ProductList.chooseOption(screen, ALL_PRODUCTS, "Kit sabonetes artesanais", screen.getString(R.string.delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Record "1005" disappearing on the server shows the confirm reached it; the wait covers
        // the round trip.
        Host.waitUntil("the server deleting the product", () -> Seller.record(marketplace, "products", "1005") == null);
        assertFalse(Seller.titles(screen, ALL_PRODUCTS).contains("Kit sabonetes artesanais"));
        // The in-sale tab still lists the deleted product, because it keeps its loaded list until
        // it is refreshed.
        assertTrue(Seller.titles(screen, IN_SALE).contains("Kit sabonetes artesanais"));

        ProductList.row(ProductList.list(screen, IN_SALE), 0);
        Host.pullToRefresh(ProductList.tab(screen, IN_SALE).getView().findViewById(R.id.swipe_refresh_product));
        // After the refresh, a title absent before appears, the deleted one is gone, and the tab
        // still holds six entries.
        Host.waitUntil("the refreshed tab", () -> Seller.titles(screen, IN_SALE).contains("Caderno costurado à mão"));
        assertFalse(Seller.titles(screen, IN_SALE).contains("Kit sabonetes artesanais"));
        assertEquals(6, Seller.titles(screen, IN_SALE).size());
    }

    @Test
    public void eachProductOptionDoesItsJob() throws Exception {
        ProductListActivity screen = openProducts();

        ProductList.chooseOption(screen, IN_SALE, "Caneca personalizada", screen.getString(R.string.suggest_product));
        Intent suggest = Host.nextStarted(5000);
        assertEquals(DirectSaleActivity.class.getName(), suggest.getComponent().getClassName());
        // The product travels as a serializable ProductViewModel extra, which is checked through
        // its web code.
        assertEquals("18A89", ((ProductViewModel) suggest.getSerializableExtra(DirectSaleActivity.EXTRA_PRODUCT_VIEW_MODEL)).getWebCode());

        ProductList.chooseOption(screen, IN_SALE, "Caneca personalizada", screen.getString(R.string.copy_product_link));
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the product's public URL, built from its web code.
        assertEquals(marketplace.url("/produto/18A89"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ProductList.chooseOption(screen, IN_SALE, "Almofada bordada", screen.getString(R.string.edit_pictures));
        // This text is awaited from the server's reply to the edit-pictures request; it is not an
        // app resource.
        Host.waitUntil("the server's message", () -> "As fotos deste produto estão em moderação e não podem ser alteradas agora."
                .equals(ShadowToast.getTextOfLatestToast()));

        ProductList.chooseOption(screen, IN_SALE, "Caneca personalizada", screen.getString(R.string.product_edit_data));
        assertEquals(marketplace.url("/store/products/18A89/edit"), Seller.loadedUrl(Host.next()));

        ProductList.chooseOption(screen, IN_SALE, "Caneca personalizada", screen.getString(R.string.view_product));
        Activity page = Host.next();
        assertTrue(page instanceof ProductWebViewActivity);
        assertEquals("Caneca personalizada", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle());
        assertEquals(marketplace.url("/produto/18A89"), Seller.loadedUrl(page));

        // This option is matched by its label text rather than by a string resource.
        ProductList.chooseOption(screen, IN_SALE, "Caneca personalizada", "Produto em destaque");
        AdvertisementDialogFragment advertisement = (AdvertisementDialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(AdvertisementDialogFragment.class.getCanonicalName());
        assertEquals(marketplace.url("/img/ads/destaque.png"), advertisement.getArguments().getString(AdvertisementDialogFragment.ARGS_BANNER_URL));
        assertNotNull(Host.find(advertisement.getDialog().getWindow().getDecorView(), ReactRootView.class));
        // The React screen's native modules, as the app registers them, called as its JS does.
        ReactModules.of(screen.getReactInstanceManager(), "MessageHandler", screen).invoke("showSuccessMessage", "Anúncio contratado!");
        Host.settle(200);
        assertEquals("Anúncio contratado!", ShadowToast.getTextOfLatestToast());
        // The success message closes the advertisement dialog and reloads the three lists; the
        // wait expects the counts seen at the start: 6, 2 and 6.
        assertFalse(AdvertisementDialogFragment.isShowing(screen.getSupportFragmentManager()));
        Host.waitUntil("the lists refreshed", () -> Seller.titles(screen, IN_SALE).size() == 6
                && Seller.titles(screen, OUT_OF_STOCK).size() == 2 && Seller.titles(screen, ALL_PRODUCTS).size() == 6);
    }

    @Test
    public void searchAndPaging() {
        ProductListActivity screen = openProducts();

        // Scrolling to the end brings in the next page; a title absent from the first load proves
        // it arrived.
        scrollDown(screen, IN_SALE);
        Host.waitUntil("the second page", () -> Seller.titles(screen, IN_SALE).contains("Vela aromática"));

        MenuItem search = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search);
        // The view is expanded, then a query is set with submit true, as the keyboard's search key
        // would send it.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("caneca", true);
        Host.waitUntil("the search results", () -> Seller.titles(screen, IN_SALE).equals(Arrays.asList("Caneca personalizada")));
        // The query reaches every tab, so all products narrows to the same single match.
        Host.waitUntil("the search in every tab", () -> Seller.titles(screen, ALL_PRODUCTS).equals(Arrays.asList("Caneca personalizada")));

        search.collapseActionView();
        // Collapsing the search view brings the in-sale tab back to six entries.
        Host.waitUntil("the whole list again", () -> Seller.titles(screen, IN_SALE).size() == 6);
    }

    @Test
    public void recreatedScreenShowsEachProductOnce() {
        // Rebuilt from the intent of a screen opened the usual way, so the controller can recreate
        // it.
        ActivityController<ProductListActivity> controller = Robolectric.buildActivity(ProductListActivity.class,
                openProducts().getIntent());
        controller.setup();
        Host.waitUntil("the products", () -> Seller.titles(controller.get(), IN_SALE).size() == 6);

        controller.recreate();
        Host.settle(500);
        // Still six after recreation: the reloaded data must replace the rows of the old instance,
        // not add to them.
        assertEquals(6, Seller.titles(controller.get(), IN_SALE).size());
    }

    @Test
    public void deleteAskedBeforeRecreationCanBeConfirmedWithoutACrash() {
        ActivityController<ProductListActivity> controller = Robolectric.buildActivity(ProductListActivity.class,
                openProducts().getIntent());
        controller.setup();
        ProductList.chooseOption(controller.get(), IN_SALE, "Caneca personalizada", controller.get().getString(R.string.delete));

        // The delete confirmation was raised on the old instance and is answered after the
        // recreation; the list must survive it without a crash.
        controller.recreate();
        Host.settle(500);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle(300);
        assertFalse(Seller.titles(controller.get(), IN_SALE).isEmpty());
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static ProductListActivity openProducts() {
        ProductListActivity screen = (ProductListActivity) Seller.asAna(R.id.nav_product_list);
        // Waiting for all three tabs keeps tests from reading a tab that is still empty.
        Host.waitUntil("the products", () -> !Seller.titles(screen, IN_SALE).isEmpty()
                && !Seller.titles(screen, OUT_OF_STOCK).isEmpty() && !Seller.titles(screen, ALL_PRODUCTS).isEmpty());
        return screen;
    }

    /** The user's finger scrolls the tab's list down to its end. */
    private static void scrollDown(FragmentActivity screen, ProductListFilter filter) {
        RecyclerView list = ProductList.list(screen, filter);
        ProductList.row(list, 0);
        // 100000 px is far past any list's height, so one call reaches the end, as a long fling
        // would.
        list.scrollBy(0, 100000);
    }
}
