/*
 * Covers the installment banners on the product list's tabs and the undo of a price adjustment.
 * Both tests log a seller in through Seller and reach the list from the drawer. They stand in for
 * the installment web page by feeding its WebViewClient the accept URL with adjust=true, which
 * brings up a new product list. The warning cell's link opens a confirmation dialog whose answer
 * calls the server, and a toast then reports success or failure. The first test also reads the
 * seller record on the server to see the acceptance reset.
 */
package com.braretia.products;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.braretia.R;
import com.braretia.presentation.activity.InstallmentWebViewActivity;
import com.braretia.presentation.activity.ProductListActivity;
import com.braretia.testing.Host;
import com.braretia.testing.Marketplace;
import com.braretia.testing.ProductList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.braretia.presentation.model.filter.ProductListFilter.ALL_PRODUCTS;
import static com.braretia.presentation.model.filter.ProductListFilter.IN_SALE;
import static com.braretia.presentation.model.filter.ProductListFilter.OUT_OF_STOCK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11: the installment offer around the seller's products. */
@RunWith(RobolectricTestRunner.class)
public class InstallmentTest {

    private static Marketplace marketplace;

    @BeforeClass
    public static void startServer() throws Exception {
        marketplace = Marketplace.start();
    }

    @Test
    public void sellerWhoAdjustedPricesUndoesItFromTheProductList() throws Exception {
        // She has accepted (has-accept): no invitation among her products.
        ProductListActivity list = (ProductListActivity) Host.openFromDrawer(
                Seller.logInWithFeatures("ana@loja.example", "senha123"), R.id.nav_product_list);
        // Before accepting, this seller's in-sale tab shows no warning cell.
        assertEquals(View.GONE, ProductList.tab(list, IN_SALE).getView()
                .findViewById(R.id.cell_warning_message_container).getVisibility());
        Activity page = Host.openFromDrawer(list, R.id.nav_installment);
        assertTrue(page instanceof InstallmentWebViewActivity);
        assertEquals(marketplace.url("/seller/installment"), Seller.loadedUrl(page));
        // The installment page, once the seller accepts with adjusted prices, goes to its result.
        acceptWithAdjustedPrices(page);
        // The list opened by the accept step is a new instance, distinct from list; the assertions
        // below read it.
        ProductListActivity products = (ProductListActivity) Host.next();

        View inSale = ProductList.tab(products, IN_SALE).getView();
        assertEquals(products.getString(R.string.installment_msg_success), text(inSale, R.id.cell_success_message_text));
        TextView warning = inSale.findViewById(R.id.cell_warning_message_text);
        assertEquals(products.getString(R.string.installment_msg_warning_with_link), warning.getText().toString());
        // The success message and the undo link are only on the in-sale tab; the all-products tab
        // keeps its cell hidden.
        assertEquals(View.GONE, ProductList.tab(products, ALL_PRODUCTS).getView()
                .findViewById(R.id.cell_warning_message_container).getVisibility());

        tapLink(warning);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(products.getString(R.string.installment_undo_adjustment_message), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitUntil("the undo's answer", () -> products.getString(R.string.installment_undo_adjustment_success)
                .equals(ShadowToast.getTextOfLatestToast()));
        // The same view read before the tap must now hide the cell, once the undo succeeds.
        assertEquals(View.GONE, inSale.findViewById(R.id.cell_warning_message_container).getVisibility());
        // Reads record "1" of the server's sellers; after the undo, its installmentAccepted must
        // be false.
        assertFalse(Seller.record(marketplace, "sellers", "1").get("installmentAccepted").getAsBoolean());
    }

    @Test
    public void sellerWhoHasNotAcceptedIsInvitedInTheInSaleTab() throws Exception {
        ProductListActivity products = (ProductListActivity) Host.openFromDrawer(
                Seller.logInWithFeatures("dora@loja.example", "argila77"), R.id.nav_product_list);

        View inSale = ProductList.tab(products, IN_SALE).getView();
        View invitation = inSale.findViewById(R.id.cell_warning_message_container);
        assertEquals(View.VISIBLE, invitation.getVisibility());
        assertEquals(products.getString(R.string.installment_promotional_message), text(inSale, R.id.cell_warning_message_text));
        assertEquals(View.GONE, ProductList.tab(products, OUT_OF_STOCK).getView()
                .findViewById(R.id.cell_warning_message_container).getVisibility());

        // Tapping the invitation opens the installment page; the cell's own button then dismisses
        // the invitation on the list that is still in place.
        invitation.performClick();
        Activity page = Host.next();
        assertTrue(page instanceof InstallmentWebViewActivity);
        inSale.findViewById(R.id.cell_warning_message_button).performClick();
        assertEquals(View.GONE, invitation.getVisibility());

        // Reached with an adjustment to undo that the server doesn't hold: it refuses, and the app says so.
        acceptWithAdjustedPrices(page);
        ProductListActivity adjusted = (ProductListActivity) Host.next();
        tapLink(ProductList.tab(adjusted, IN_SALE).getView().findViewById(R.id.cell_warning_message_text));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The string comes from the first screen's resources; only the toast text matters.
        Host.waitUntil("the undo's answer", () -> products.getString(R.string.installment_undo_adjustment_failure)
                .equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static void acceptWithAdjustedPrices(Activity page) {
        // Only the WebViewClient's decision is exercised: no page loads, and the URL is handed to
        // the client as a navigation would hand it.
        WebView web = Host.find(page.getWindow().getDecorView(), WebView.class);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                marketplace.url("/seller/payment/config/native/accept?adjust=true"));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The user taps the link in the text. */
    private static void tapLink(TextView text) {
        // Takes the first ClickableSpan over the whole text. The text must be Spanned, and a text
        // with no link throws ArrayIndexOutOfBoundsException here.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(text);
        Host.settle(100);
    }
}
