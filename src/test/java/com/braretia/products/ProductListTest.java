package com.braretia.products;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.braretia.R;
import com.braretia.presentation.activity.DirectSaleActivity;
import com.braretia.presentation.activity.LoginActivity;
import com.braretia.presentation.activity.ProductListActivity;
import com.braretia.presentation.activity.ProductWebViewActivity;
import com.braretia.presentation.fragment.AdvertisementDialogFragment;
import com.braretia.presentation.model.ProductViewModel;
import com.braretia.presentation.model.filter.ProductListFilter;
import com.braretia.presentation.module.ReactAdvertisementPackage;
import com.braretia.presentation.module.ReactMessageHandlerModule;
import com.braretia.testing.Host;
import com.braretia.testing.Marketplace;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import static com.braretia.presentation.model.filter.ProductListFilter.ALL_PRODUCTS;
import static com.braretia.presentation.model.filter.ProductListFilter.IN_SALE;
import static com.braretia.presentation.model.filter.ProductListFilter.OUT_OF_STOCK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
        assertEquals(3, tabs.getTabCount());
        assertEquals(Arrays.asList("Caneca personalizada", "Chaveiro de feltro", "Quadro decorativo floral",
                "Almofada bordada", "Kit sabonetes artesanais", "Porta-retrato de madeira"), Seller.titles(screen, IN_SALE));
        assertEquals(Arrays.asList("Bolsa de crochê", "Brinco de resina"), Seller.titles(screen, OUT_OF_STOCK));
        assertEquals(6, Seller.titles(screen, ALL_PRODUCTS).size());

        Seller.chooseOption(screen, ALL_PRODUCTS, "Kit sabonetes artesanais", screen.getString(R.string.delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.waitUntil("the server deleting the product", () -> Seller.record(marketplace, "products", "1005") == null);
        assertFalse(Seller.titles(screen, ALL_PRODUCTS).contains("Kit sabonetes artesanais"));
        assertTrue(Seller.titles(screen, IN_SALE).contains("Kit sabonetes artesanais"));

        pullToRefresh(screen, IN_SALE);
        Host.waitUntil("the refreshed tab", () -> Seller.titles(screen, IN_SALE).contains("Caderno costurado à mão"));
        assertFalse(Seller.titles(screen, IN_SALE).contains("Kit sabonetes artesanais"));
        assertEquals(6, Seller.titles(screen, IN_SALE).size());
    }

    @Test
    public void eachProductOptionDoesItsJob() throws Exception {
        ProductListActivity screen = openProducts();

        Seller.chooseOption(screen, IN_SALE, "Caneca personalizada", screen.getString(R.string.suggest_product));
        Intent suggest = Host.nextStarted(5000);
        assertEquals(DirectSaleActivity.class.getName(), suggest.getComponent().getClassName());
        assertEquals("18A89", ((ProductViewModel) suggest.getSerializableExtra(DirectSaleActivity.EXTRA_PRODUCT_VIEW_MODEL)).getWebCode());

        Seller.chooseOption(screen, IN_SALE, "Caneca personalizada", screen.getString(R.string.copy_product_link));
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url("/produto/18A89"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Seller.chooseOption(screen, IN_SALE, "Almofada bordada", screen.getString(R.string.edit_pictures));
        Host.waitUntil("the server's message", () -> "As fotos deste produto estão em moderação e não podem ser alteradas agora."
                .equals(ShadowToast.getTextOfLatestToast()));

        Seller.chooseOption(screen, IN_SALE, "Caneca personalizada", screen.getString(R.string.product_edit_data));
        assertEquals(url("/store/products/18A89/edit"), Seller.loadedUrl(Host.next()));

        Seller.chooseOption(screen, IN_SALE, "Caneca personalizada", screen.getString(R.string.view_product));
        Activity page = Host.next();
        assertTrue(page instanceof ProductWebViewActivity);
        assertEquals(url("/produto/18A89"), Seller.loadedUrl(page));

        Seller.chooseOption(screen, IN_SALE, "Caneca personalizada", "Produto em destaque");
        AdvertisementDialogFragment advertisement = (AdvertisementDialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(AdvertisementDialogFragment.class.getCanonicalName());
        assertEquals(url("/img/ads/destaque.png"), advertisement.getArguments().getString(AdvertisementDialogFragment.ARGS_BANNER_URL));
        assertNotNull(Seller.find(advertisement.getDialog().getWindow().getDecorView(), ReactRootView.class));
        // The React screen's native modules, as the app registers them, called as its JS does.
        ReactApplicationContext react = new ReactApplicationContext(screen);
        react.onHostResume(screen);
        for (NativeModule module : advertisementPackage(screen).createNativeModules(react)) {
            if (module instanceof ReactMessageHandlerModule) {
                ((ReactMessageHandlerModule) module).showSuccessMessage("Anúncio contratado!");
            }
        }
        Host.settle(200);
        assertEquals("Anúncio contratado!", ShadowToast.getTextOfLatestToast());
        assertFalse(AdvertisementDialogFragment.isShowing(screen.getSupportFragmentManager()));
        Host.waitUntil("the lists refreshed", () -> Seller.titles(screen, IN_SALE).size() == 6
                && Seller.titles(screen, OUT_OF_STOCK).size() == 2 && Seller.titles(screen, ALL_PRODUCTS).size() == 6);
    }

    @Test
    public void searchAndPaging() {
        ProductListActivity screen = openProducts();

        scrollDown(screen, IN_SALE);
        Host.waitUntil("the second page", () -> Seller.titles(screen, IN_SALE).contains("Vela aromática"));

        MenuItem search = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("caneca", true);
        Host.waitUntil("the search results", () -> Seller.titles(screen, IN_SALE).equals(Arrays.asList("Caneca personalizada")));
        Host.waitUntil("the search in every tab", () -> Seller.titles(screen, ALL_PRODUCTS).equals(Arrays.asList("Caneca personalizada")));

        search.collapseActionView();
        Host.waitUntil("the whole list again", () -> Seller.titles(screen, IN_SALE).size() == 6);
    }

    @Test
    public void expiredSessionSendsTheSellerToLoginOnce() throws Exception {
        Activity inbox = Host.logIn("ana@loja.example", "senha123");
        RecyclerView conversations = inbox.findViewById(R.id.recycler_message);
        Host.waitUntil("the inbox", () -> conversations.getAdapter().getItemCount() > 1);
        Host.settle(1000);
        Seller.endSessions(marketplace);
        Seller.tapDrawerItem(inbox, R.id.nav_product_list);

        assertEquals(LoginActivity.class.getName(), Host.nextStarted(20000).getComponent().getClassName());
        assertNull("a second login screen", Host.nextStarted(2000));
    }

    @Test
    public void expiredSessionWhilePagingSendsTheSellerToLogin() throws Exception {
        ProductListActivity screen = openProducts();
        Seller.endSessions(marketplace);

        scrollDown(screen, IN_SALE);
        Intent next = Host.nextStarted(20000);
        assertNotNull("the app asked nothing", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void recreatedScreenShowsEachProductOnce() {
        ActivityController<ProductListActivity> controller = Robolectric.buildActivity(ProductListActivity.class,
                openProducts().getIntent());
        controller.setup();
        Host.waitUntil("the products", () -> Seller.titles(controller.get(), IN_SALE).size() == 6);

        controller.recreate();
        Host.settle(500);
        assertEquals(6, Seller.titles(controller.get(), IN_SALE).size());
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static String url(String path) {
        return Seller.url(marketplace, path);
    }

    private static ProductListActivity openProducts() {
        ProductListActivity screen = (ProductListActivity) Seller.asAna(R.id.nav_product_list);
        Host.waitUntil("the products", () -> !Seller.titles(screen, IN_SALE).isEmpty()
                && !Seller.titles(screen, OUT_OF_STOCK).isEmpty() && !Seller.titles(screen, ALL_PRODUCTS).isEmpty());
        return screen;
    }

    /** The advertisement screen's package among those the app gave React Native. */
    private static ReactPackage advertisementPackage(ProductListActivity screen) throws Exception {
        Field packages = ReactInstanceManager.class.getDeclaredField("mPackages");
        packages.setAccessible(true);
        for (Object reactPackage : (List<?>) packages.get(screen.getReactInstanceManager())) {
            if (reactPackage instanceof ReactAdvertisementPackage) {
                return (ReactPackage) reactPackage;
            }
        }
        throw new AssertionError("the advertisement package is not registered");
    }

    /** The user's finger scrolls the tab's list down to its end. */
    private static void scrollDown(FragmentActivity screen, ProductListFilter filter) {
        RecyclerView list = Seller.list(screen, filter);
        Seller.row(list, 0);
        list.scrollBy(0, 100000);
    }

    /** At the top of the tab's list, the user's finger pulls it down and lets go. */
    private static void pullToRefresh(FragmentActivity screen, ProductListFilter filter) throws Exception {
        SwipeRefreshLayout swipe = Seller.tab(screen, filter).getView().findViewById(R.id.swipe_refresh_product);
        Seller.row(Seller.list(screen, filter), 0);
        long down = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 1000; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + 1100, MotionEvent.ACTION_UP, x, 1000, 0));
        // The spinner's animation ends (Robolectric draws no frames, so it ends it as Android would).
        for (int i = 0; i < swipe.getChildCount(); i++) {
            View spinner = swipe.getChildAt(i);
            if (spinner.getAnimation() != null) {
                Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(spinner);
            }
        }
    }
}
