/*
 * Robolectric tests for the account screen, run against one local test server that is started once
 * for the whole class. Each test logs in through Host, opens the account screen from the drawer
 * and drives it through clicks, dialogs and simulated activity results. The avatar tests share one
 * check, upload, which waits until the logged-in user's stored avatar URL changes. It then
 * confirms that both the server state and the screen's drawee show that URL. The last test covers
 * the configuration screen that only a company account can reach.
 */
package com.braretia.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braretia.R;
import com.braretia.infra.config.ConfigurableDataSharedPreference;
import com.braretia.presentation.activity.AccountActivity;
import com.braretia.presentation.activity.ConfigurableDataActivity;
import com.braretia.presentation.activity.Talk7OnWhatsAppActivity;
import com.braretia.presentation.activity.WebViewActivity;
import com.braretia.presentation.fragment.AccountFragment;
import com.braretia.testing.Host;
import com.braretia.testing.Marketplace;
import com.braretia.testing.Pictures;
import com.braretia.utils.SharedPreferencesAuthentication;
import com.evnotra.commons.ui.widget.NeverAskPermissionDialogFragment;
import com.evnotra.commons.ui.widget.gallery.PhotoGalleryActivity;
import com.evnotra.message.ui.fragment.AttachDialogFragment;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22: the account screen, its avatar upload and links, and the configuration screen for company accounts. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Static so that the server started in startServer serves every test. The tests read its url,
     * workDir and state and post failure stubs to it.
     */
    private static Marketplace marketplace;

    @BeforeClass
    public static void startServer() throws Exception {
        marketplace = Marketplace.start();
    }

    @Test
    public void sellerChangesAvatarFromGalleryAndOpensTheAccountLinks() throws Exception {
        // Granting storage first means picking an image never stops at a permission request.
        grantStorage();
        FragmentActivity inbox = (FragmentActivity) Host.logIn("ana@loja.example", "senha123");
        NavigationView drawer = inbox.findViewById(R.id.nav_view);
        // Tapping the drawer header is what opens the account screen.
        drawer.getHeaderView(0).findViewById(R.id.header).performClick();
        FragmentActivity account = (FragmentActivity) Host.next();
        assertTrue(account instanceof AccountActivity);
        assertEquals("Ana Paula Ateliê", text(account, R.id.name));
        assertTrue(text(account, R.id.app_version).contains("1.17.23.687"));
        // The debug entry stays hidden for this seller. The company-account test below expects the
        // reset entry to be visible instead.
        assertEquals(View.GONE, account.findViewById(R.id.debug).getVisibility());

        String avatarUrl = upload(account, () -> pickFromGallery(account, jpeg("gallery.jpg")));
        // The avatar URL's path, minus its first four characters, is resolved under the server's
        // images folder. For example, "/aaa/b.jpg" gives "images/b.jpg". The stored file must not
        // be empty.
        assertTrue(Files.size(marketplace.workDir.resolve("images" + Uri.parse(avatarUrl).getPath().substring(4))) > 0);
        ((DrawerLayout) account.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The pause lets the drawer open and its header bind before the avatar is checked.
        Host.settle(100);
        assertTrue(shows(((NavigationView) account.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.user_avatar), avatarUrl));

        // Each link is expected to be the server's base URL plus a fixed path, passed as the "url"
        // extra of the web view.
        String domain = marketplace.url("/");
        assertEquals(domain + "seller/my-account", clickAndOpen(account, R.id.my_account).getStringExtra("url"));
        assertEquals(domain + "seller/my-account/addresses", clickAndOpen(account, R.id.address).getStringExtra("url"));
        assertEquals(domain + "seller/my-account/password", clickAndOpen(account, R.id.change_password).getStringExtra("url"));
        account.findViewById(R.id.talk7_on_whatsapp).performClick();
        assertTrue(Host.next() instanceof Talk7OnWhatsAppActivity);
    }

    @Test
    public void cameraPhotoIsSentAfterTheScreenWasRecreated() throws Exception {
        grantStorage();
        // The controller is kept so that the screen can be recreated in the middle of the flow.
        ActivityController<AccountActivity> controller = openAccount(Host.logIn("ana@loja.example", "senha123"));
        controller.get().findViewById(R.id.send_image).performClick();
        // The pause lets the attach dialog show first, so that recreate runs while the dialog is
        // open and chooseInAttachDialog finds the restored dialog.
        Host.settle(50);
        controller.recreate();
        chooseInAttachDialog(accountFragment(controller.get()), R.id.take_a_picture);
        IntentForResult camera = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The photo is written to the file that the camera intent's output URI names in the app's
        // external pictures folder, standing in for what the camera would save.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Pictures.jpeg(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                output.getLastPathSegment()), 400, 300);

        // The second recreation comes before the result, so the screen must still know the output
        // file after being rebuilt.
        controller.recreate();
        // The result is delivered with null data, as a camera that was given an output URI does,
        // so the screen has to upload the file it named itself.
        upload(controller.get(), () -> shadowOf(controller.get()).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null));
    }

    @Test
    public void failedUploadOffersTryAgainAndEarlierScreensNoLongerListen() throws Exception {
        grantStorage();
        Activity inbox = Host.logIn("ana@loja.example", "senha123");
        ActivityController<AccountActivity> first = openAccount(inbox);
        upload(first.get(), () -> pickFromGallery(first.get(), jpeg("one.jpg")));
        // A second upload right after the first must still change the stored avatar, because
        // upload compares against the value read just before its step.
        upload(first.get(), () -> pickFromGallery(first.get(), jpeg("two.jpg")));
        // The first screen is fully destroyed before the second opens. Only the second one should
        // react to later upload results.
        first.pause().stop().destroy();

        ActivityController<AccountActivity> second = openAccount(inbox);
        // Makes the server answer the avatar-update POST with status 500, so this pick ends in the
        // error snackbar and not a new avatar.
        marketplace.post("/stub/fail", "{\"method\":\"POST\",\"path\":\"/api/1/user/avatar/update\",\"status\":500}");
        pickFromGallery(second.get(), jpeg("three.jpg"));
        Host.waitUntil("the error", () -> snackbarText(second.get()) != null);
        assertEquals(second.get().getString(R.string.avatar_error), snackbarText(second.get()));

        // The snackbar's retry action has to complete an upload that the server stores and the
        // screen shows.
        upload(second.get(), () -> second.get().findViewById(R.id.snackbar_action).performClick());
    }

    @Test
    public void storagePermissionIsAskedAndNeverAskAgainLeadsToSettings() throws Exception {
        AccountActivity account = openAccount(Host.logIn("ana@loja.example", "senha123")).get();
        AccountFragment fragment = accountFragment(account);
        account.findViewById(R.id.send_image).performClick();
        chooseInAttachDialog(fragment, R.id.take_from_gallery);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(account).getLastRequestedPermission().requestedPermissions[0]);

        // Denied with "don't ask again": Android shows no rationale any more, so the app points to the settings.
        account.onRequestPermissionsResult(shadowOf(account).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // The pause lets the fragment react to the denial before its child dialogs are searched.
        Host.settle(50);
        assertNotNull(fragment.getChildFragmentManager().findFragmentByTag(NeverAskPermissionDialogFragment.class.getCanonicalName()));
        // Drains every activity started for a result. None of them may be the gallery while the
        // permission is denied.
        for (IntentForResult started; (started = shadowOf(account).getNextStartedActivityForResult()) != null; ) {
            assertFalse(String.valueOf(started.intent.getComponent()).contains(PhotoGalleryActivity.class.getName()));
        }

        // Once the permission is granted, picking from the gallery works. pickFromGallery asserts
        // that the gallery activity starts.
        grantStorage();
        pickFromGallery(account, jpeg("granted.jpg"));
    }

    @Test
    public void companyAccountStoresANewDomainAndBucketAfterLoggingOut() throws Exception {
        AccountActivity account = openAccount(Host.logIn("fabio@company.example", "suporte6")).get();
        // The reset entry is visible only for this company account. The seller test above expects
        // debug to be hidden.
        assertEquals(View.VISIBLE, account.findViewById(R.id.reset).getVisibility());
        account.findViewById(R.id.debug).performClick();
        Activity config = Host.next();
        assertTrue(config instanceof ConfigurableDataActivity);
        ((EditText) config.findViewById(R.id.domain)).setText("localhost:" + marketplace.httpsPort + "/beta/");
        ((EditText) config.findViewById(R.id.bucket)).setText("bucket-b");
        config.findViewById(R.id.save).performClick();
        // Reads the same preferences that the configuration screen writes, so the test can poll
        // until the save lands.
        ConfigurableDataSharedPreference stored = new ConfigurableDataSharedPreference(RuntimeEnvironment.getApplication());
        Host.waitUntil("the stored configuration", () -> stored.hasUrl());
        assertEquals("bucket-b", stored.getBucket());
        // Saving the configuration also logs the user out, which is why the second part logs in
        // again.
        assertFalse(new SharedPreferencesAuthentication().isLogged());

        account = openAccount(Host.logIn("fabio@company.example", "suporte6")).get();
        account.findViewById(R.id.reset).performClick();
        // Consumes the screen that reset starts before the test waits for the stored values to be
        // cleared.
        Host.next();
        Host.waitUntil("the configuration reset", () -> !stored.hasUrl() && !stored.hasBucket());
        assertEquals(ShadowToast.getTextOfLatestToast(), "Reinicie o App para poder aplicar as novas configura\u00e7\u00f5es");
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static void grantStorage() {
        // Granting on the application's shadow makes later permission checks in any activity
        // report these permissions as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Taps "my account" in the screen's drawer; the screen the app starts, kept as a controller for recreation. */
    private static ActivityController<AccountActivity> openAccount(Activity from) {
        // Host drives the drawer item, and nextStarted waits for the intent it starts instead of
        // opening it.
        Host.tapDrawerItem(from, R.id.nav_my_account);
        Intent intent = Host.nextStarted(20000);
        assertEquals(AccountActivity.class.getName(), intent.getComponent().getClassName());
        // Builds a fresh AccountActivity from that intent, and setup runs it through create, start
        // and resume. Tests then own its lifecycle through the controller.
        return Robolectric.buildActivity(AccountActivity.class, intent).setup();
    }

    interface Step {
        /**
         * Unlike Runnable, a step may throw checked exceptions, so tests can pass lambdas that do
         * I/O.
         */
        void run() throws Exception;
    }

    /** Runs the step that sends a picture; answers the avatar's new URL once the server stored it and the screen shows it. */
    private static String upload(Activity account, Step step) throws Exception {
        // Read before the step runs. It must be non-null, or the equals call in the wait below
        // throws.
        String before = new SharedPreferencesAuthentication().getLoggedUser().getAvatar();
        step.run();
        // Polls until the logged-in user's avatar differs from the value read before the step. If
        // the step leaves the avatar unchanged, the wait never succeeds.
        Host.waitUntil("the new avatar", () -> !before.equals(new SharedPreferencesAuthentication().getLoggedUser().getAvatar()));
        String avatarUrl = new SharedPreferencesAuthentication().getLoggedUser().getAvatar();
        // The server's state must contain the new avatar path as a quoted string.
        assertTrue(marketplace.state().contains("\"" + Uri.parse(avatarUrl).getPath() + "\""));
        assertTrue(shows(account.findViewById(R.id.avatar), avatarUrl));
        return avatarUrl;
    }

    private static AccountFragment accountFragment(FragmentActivity account) {
        // The account fragment is registered under its class's canonical name as the tag, and so
        // is the attach dialog below.
        return (AccountFragment) account.getSupportFragmentManager().findFragmentByTag(AccountFragment.class.getCanonicalName());
    }

    private static void chooseInAttachDialog(AccountFragment fragment, int choice) {
        // The pause gives the dialog time to be added and shown. Without it the lookup or
        // getDialog could return null.
        Host.settle(50);
        ((DialogFragment) fragment.getChildFragmentManager().findFragmentByTag(AttachDialogFragment.class.getCanonicalName()))
                .getDialog().findViewById(choice).performClick();
    }

    /** The user taps "change photo", picks the gallery and the given picture in it. */
    private static void pickFromGallery(FragmentActivity account, File picture) {
        AccountFragment fragment = accountFragment(account);
        account.findViewById(R.id.send_image).performClick();
        chooseInAttachDialog(fragment, R.id.take_from_gallery);
        IntentForResult gallery = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(PhotoGalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
        // The picked file is fed back as the gallery's result data, which the screen then uploads.
        shadowOf(account).receiveResult(gallery.intent, Activity.RESULT_OK, Pictures.chosen(picture));
    }

    private static Intent clickAndOpen(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Intent intent = Host.nextStarted(2000);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static File jpeg(String name) throws IOException {
        // Writes a 400 by 300 JPEG into the app's cache folder under the given name.
        return Pictures.jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), name), 400, 300);
    }

    private static boolean shows(View draweeView, String url) {
        // Matches on the drawee controller's text form, which is expected to contain "uri="
        // followed by the image URL.
        return String.valueOf(((SimpleDraweeView) draweeView).getController()).contains("uri=" + url);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String snackbarText(Activity activity) {
        View text = activity.findViewById(R.id.snackbar_text);
        // Null when no snackbar is shown, which lets waitUntil poll until one appears.
        return text == null ? null : ((TextView) text).getText().toString();
    }
}
