/*
 * Walks product-picture registration on ProductRegistrationActivity. Pictures come from
 * fromGallery or the camera, answered through receiveResult after nextRequest grants any
 * permission prompts on the way. send uploads them and waits for the server to record a new
 * product and for the next steps page to appear. That page's script bridge, reached through
 * javaScript, opens further screens. The server's remote config chooses the compressor, which
 * shows in the uploaded file names and sizes. Other tests cover the store header, editing an
 * existing product's pictures, state surviving recreation and process death, and the back dialog
 * that deletes a draft.
 */
package com.braretia.products;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.braretia.R;
import com.braretia.presentation.activity.ProductListActivity;
import com.braretia.presentation.activity.ProductWebViewActivity;
import com.braretia.presentation.productregistration.ChoosePicturesFragment;
import com.braretia.presentation.productregistration.JavaScriptEvents;
import com.braretia.presentation.productregistration.NextStepsFragment;
import com.braretia.presentation.productregistration.ProductRegistrationActivity;
import com.braretia.testing.Host;
import com.braretia.testing.Marketplace;
import com.braretia.testing.Pictures;
import com.braretia.testing.ProductList;
import com.evnotra.commons.ui.widget.gallery.PhotoGalleryActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Objects;

import javax.imageio.ImageIO;

import static com.braretia.presentation.model.filter.ProductListFilter.ALL_PRODUCTS;
import static com.braretia.presentation.model.filter.ProductListFilter.IN_SALE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12/J13: registering a product's pictures (ProductRegistrationActivity) and the store header. */
@RunWith(RobolectricTestRunner.class)
public class ProductRegistrationTest {

    private static Marketplace marketplace;

    @BeforeClass
    public static void startServer() throws Exception {
        marketplace = Marketplace.start();
    }

    @Test
    public void sellerRegistersAProductFromTheListButton() throws Exception {
        ProductListActivity list = (ProductListActivity) Seller.asAna(R.id.nav_product_list);
        list.findViewById(R.id.new_product).performClick();
        ProductRegistrationActivity screen = (ProductRegistrationActivity) Host.next();

        // Two files of different sizes go through the first-picture button, and both must reach
        // the server.
        fromGallery(screen, screen.findViewById(R.id.add_first_picture), image("a.jpg", 2000, 1500), image("b.jpg", 800, 600));
        String id = send(screen);
        // Glide compressed them (the server's remote config says so): its files are ".jpeg".
        List<String> pictures = Seller.pictures(marketplace, id);
        assertEquals(2, pictures.size());
        assertTrue(pictures.toString(), pictures.get(0).endsWith(".jpeg") && pictures.get(1).endsWith(".jpeg"));
        // The edit URL uses the new id plus 100000 in upper-case hex: id 1006 gives 101006, which
        // is "18A8E".
        assertEquals(marketplace.url("/store/products/" + Long.toHexString(Long.parseLong(id) + 100000).toUpperCase()
                + "/edit/details"), Seller.loadedUrl(screen));

        // The next steps page, done, asks for the product list with its message.
        javaScript(screen).showProductList("{\"message\":\"Produto cadastrado!\","
                + "\"redirect\":\"/store/products.do?command=allMyProducts&isFromProductRegistration=true\"}");
        // The JSON supplies the toast text and the redirect; the registration screen finishes and
        // the list opens with its pager at index 2.
        ProductListActivity products = (ProductListActivity) Host.next();
        assertTrue(screen.isFinishing());
        assertEquals("Produto cadastrado!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((ViewPager) products.findViewById(R.id.container)).getCurrentItem());
        Host.waitUntil("all the products", () -> Seller.titles(products, ALL_PRODUCTS).size() == 6);
    }

    @Test
    public void storeHeaderShowsTheSellersNameAvatarAndProductCount() {
        Activity screen = Seller.openFromDrawer("dora@loja.example", "argila77", R.id.nav_register_product);

        TextView name = screen.findViewById(R.id.store_title);
        // Only the name is awaited; the count and the avatar are read as soon as the name shows.
        Host.waitUntil("the seller's profile", () -> name.getText().length() > 0);
        assertEquals("Dora Cerâmica", name.getText().toString());
        assertEquals("2 products", ((TextView) screen.findViewById(R.id.product_quantity)).getText().toString());
        SimpleDraweeView avatar = screen.findViewById(R.id.store_image);
        // The avatar's source is read from its controller's string form, which must name the
        // seller's avatar URL.
        assertTrue(avatar.getController().toString().contains(marketplace.url("/img/avatar/dora.png")));
    }

    @Test
    public void pictureTakenWithTheCameraIsCompressedByCompressorWhenGlideIsOff() throws Exception {
        // Turns Glide compression off in the server's remote config before the screen opens, so
        // the other compressor handles the picture.
        marketplace.remoteConfig("glide_compress", "false");
        ProductRegistrationActivity screen = (ProductRegistrationActivity) Seller.asAna(R.id.nav_register_product);
        screen.findViewById(R.id.add_first_picture).performClick();
        Host.settle(100);
        // Opens the picture source dialog and picks the camera.
        ShadowDialog.getLatestDialog().findViewById(R.id.take_a_picture).performClick();

        // The camera app writes its picture where the app's FileProvider URI points.
        ShadowActivity.IntentForResult camera = nextRequest(screen);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture output is a content URI from the app's provider, so the test writes the
        // picture through the content resolver.
        assertEquals("com.braretia.provider", output.getAuthority());
        Pictures.jpeg(screen.getContentResolver().openOutputStream(output), 4000, 3000);
        // Data is null: a camera that writes to EXTRA_OUTPUT reports only RESULT_OK, and the
        // picture is already at that URI.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Host.settle(200);
        String picture = Seller.pictures(marketplace, send(screen)).get(0);
        // A ".jpg" name, unlike Glide's ".jpeg", marks the other compressor's output.
        assertTrue(picture, picture.endsWith(".jpg"));
        BufferedImage uploaded = ImageIO.read(marketplace.workDir.resolve("images/products/" + picture).toFile());
        // Compressor samples it down by halves while it stays above the remote config's 1200 px.
        assertEquals(2000, uploaded.getWidth());
        assertEquals(1500, uploaded.getHeight());
    }

    @Test
    public void editingAProductsPicturesSendsItsId() throws Exception {
        ProductListActivity list = (ProductListActivity) Seller.asAna(R.id.nav_product_list);
        ProductList.chooseOption(list, IN_SALE, "Chaveiro de feltro", list.getString(R.string.edit_pictures));
        ProductRegistrationActivity screen = (ProductRegistrationActivity) Host.next();

        // Cell 1 is the second square; the product already has a picture, so the server ends with
        // two.
        fromGallery(screen, cell(screen, 1), image("c.jpg", 600, 600));
        screen.findViewById(R.id.send_product_picture).performClick();

        Host.waitUntil("the new picture on the server", () -> Seller.pictures(marketplace, "1002").size() == 2);
        // The first entry keeps the name "1002-1.jpg", so the new picture joined product 1002
        // instead of creating a product.
        assertEquals("1002-1.jpg", Seller.pictures(marketplace, "1002").get(0));
        // Closing is awaited because it follows the upload's reply.
        Host.waitUntil("the screen closing", screen::isFinishing);
        assertEquals(screen.getString(R.string.edit_product_pictures_sucess), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chosenPicturesSurviveRotationAndTheProcessBeingKilled() throws Exception {
        Seller.asAna(R.id.nav_product_list).findViewById(R.id.new_product).performClick();
        Intent intent = Host.nextStarted(5000);
        ActivityController<ProductRegistrationActivity> controller =
                Robolectric.buildActivity(ProductRegistrationActivity.class, intent).setup();
        fromGallery(controller.get(), controller.get().findViewById(R.id.add_first_picture),
                image("d.jpg", 600, 600), image("e.jpg", 600, 600));

        // Recreation must keep both chosen pictures: the second square shows its picture with the
        // placeholder hidden.
        controller.recreate();
        Host.settle(200);
        assertEquals(View.GONE, cell(controller.get(), 1).findViewById(R.id.placeholder).getVisibility());

        // Android keeps the screen's state as a parcel while the app's process is gone.
        Bundle state = new Bundle();
        // The saved state goes through a real Parcel: writing and reading it back forces every
        // entry to be parcelled, as across a process death, and setDataPosition(0) rewinds before
        // the read.
        controller.pause().stop().saveInstanceState(state).destroy();
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(state);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        // A fresh activity from the same intent, restored only from the parcelled bundle.
        ProductRegistrationActivity screen = Robolectric.buildActivity(ProductRegistrationActivity.class, intent).setup(restored).get();
        Host.settle(200);

        // Child 1 of the picture's option list removes it, as the toast confirms; with two chosen
        // and one removed, one picture is sent.
        cell(screen, 0).performClick();
        Host.settle(100);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(com.evnotra.commons.R.id.list_container)).getChildAt(1).performClick();
        assertEquals(screen.getString(R.string.picture_removed), ShadowToast.getTextOfLatestToast());
        assertEquals(1, Seller.pictures(marketplace, send(screen)).size());
    }

    @Test
    public void backOnTheNextStepsAsksAndDeletesTheDraft() throws Exception {
        ProductRegistrationActivity screen = (ProductRegistrationActivity) Seller.asAna(R.id.nav_register_product);
        fromGallery(screen, screen.findViewById(R.id.add_first_picture), image("f.jpg", 600, 600));
        // Sending creates the product as a draft, and its id is what back must delete.
        String draft = send(screen);

        screen.onBackPressed();
        Host.settle(100);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.message_alert_press_back),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // Confirming deletes the draft on the server and brings back the visible picture chooser.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.waitUntil("the draft deleted", () -> Seller.record(marketplace, "products", draft) == null);
        Host.settle(100);
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag(ChoosePicturesFragment.class.getCanonicalName()).isVisible());
    }

    @Test
    public void nextStepsPageScriptOpensScreens() throws Exception {
        ProductListActivity list = (ProductListActivity) Seller.asAna(R.id.nav_product_list);
        ProductList.chooseOption(list, IN_SALE, "Caneca personalizada", list.getString(R.string.product_edit_data));
        Activity screen = Host.next();
        JavaScriptEvents page = javaScript(screen);

        // Arguments arrive as JSON strings, as the page's script passes them.
        page.showProduct("{\"title\":\"Caneca personalizada\",\"url\":\"" + marketplace.url("/produto/18A89") + "\"}");
        Intent product = Host.nextStarted(5000);
        assertEquals(ProductWebViewActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(marketplace.url("/produto/18A89"), product.getStringExtra("url"));

        page.createNewProduct();
        assertEquals(ProductRegistrationActivity.class.getName(), Host.nextStarted(5000).getComponent().getClassName());

        // openBrowser takes a quoted JSON string; the VIEW intent's data must hold the URL without
        // the quotes.
        page.openBrowser("\"https://www.marketplace.example/ajuda\"");
        Intent browser = Host.nextStarted(5000);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.marketplace.example/ajuda", browser.getDataString());
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** A JPEG file as a camera or the gallery holds it. */
    private static File image(String name, int width, int height) throws Exception {
        // Pictures.jpeg writes a JPEG of the given size under the app's external files dir and
        // returns the file for Pictures.chosen.
        return Pictures.jpeg(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name), width, height);
    }

    /**
     * The screen's next request for a result, as its user answers it: permission requests on the
     * way are allowed.
     */
    private static ShadowActivity.IntentForResult nextRequest(Activity screen) {
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // Permission prompts are component-less intents with the platform's REQUEST_PERMISSIONS
        // action. Each is granted on the shadow application and reported back as granted, since
        // new int[n] is all zeros and 0 is PERMISSION_GRANTED. The loop runs until a real request
        // appears, or returns null when none is left.
        while (request != null && request.intent.getComponent() == null
                && "android.content.pm.action.REQUEST_PERMISSIONS".equals(request.intent.getAction())) {
            String[] permissions = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
            screen.onRequestPermissionsResult(request.requestCode, permissions, new int[permissions.length]);
            Host.settle(100);
            request = shadowOf(screen).getNextStartedActivityForResult();
        }
        return request;
    }

    /** Taps the view, then "from the gallery"; the photo gallery answers with the user's choice. */
    private static void fromGallery(Activity screen, View view, File... files) {
        view.performClick();
        Host.settle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.take_from_gallery).performClick();
        ShadowActivity.IntentForResult gallery = nextRequest(screen);
        assertEquals(PhotoGalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
        // Answers the gallery with the chosen files packed by Pictures.chosen, as a user's pick
        // would arrive.
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, Pictures.chosen(files));
        Host.settle(200);
    }

    /** Taps "send"; answers the new product's id once the app shows the next steps page. */
    private static String send(FragmentActivity screen) {
        // The last new product before the tap, possibly null; Objects.equals compares it without
        // failing, and waiting for a change keeps an older id from being returned.
        String before = Seller.lastNewProduct(marketplace);
        screen.findViewById(R.id.send_product_picture).performClick();
        Host.waitUntil("the new product on the server", () -> !Objects.equals(before, Seller.lastNewProduct(marketplace)));
        // Also waits for the next steps page, so callers can go straight to its script or its back
        // handling.
        Host.waitUntil("the next steps page", () -> screen.getSupportFragmentManager()
                .findFragmentByTag(NextStepsFragment.class.getCanonicalName()) != null);
        return Seller.lastNewProduct(marketplace);
    }

    /** A square of the first row of pictures on the upload screen. */
    private static View cell(Activity screen, int position) {
        RecyclerView row = screen.findViewById(R.id.product_picture_gallery_1);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, and
        // this line then throws.
        return row.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The object the next steps page's script calls as "Android". */
    private static JavaScriptEvents javaScript(Activity screen) {
        // The registered object is cast to JavaScriptEvents, so anything else under "Android"
        // throws here.
        return (JavaScriptEvents) shadowOf(Host.find(screen.getWindow().getDecorView(), WebView.class)).getJavascriptInterface("Android");
    }
}
