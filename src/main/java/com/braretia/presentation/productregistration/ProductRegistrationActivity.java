/*
 * Runs the product registration flow as a series of fragments inside one screen with a navigation
 * drawer. initializeContentView binds views, injects dependencies, reads the intent extras and
 * picks the first fragment: the next-steps web view when an edit-details URL is passed, the upload
 * screen in edit mode when gallery photos are passed, and otherwise the picture chooser. The
 * fragments call back through the listener interfaces to share state held here, such as the
 * next-step URL, the web code, the progress bar and a back-press listener. The next-step URL and
 * the uploaded image count survive recreation through the saved instance bundle.
 */
package com.braretia.presentation.productregistration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnotra.commons.presentation.drawer.DrawerCompositor;
import com.evnotra.commons.ui.widget.gallery.GalleryPhoto;
import com.evnotra.commons.util.Elo7CookieMediator;
import com.evnotra.commons.webview.CustomWebView;
import com.evnotra.commons.webview.ProgressBarListener;
import com.braretia.R;
import com.braretia.analyzer.ProductRegistrationAnalyzer;
import com.braretia.data.WebCode;
import com.braretia.infra.Talk7Domain;
import com.braretia.presentation.activity.BaseActivity;
import com.braretia.presentation.drawer.Talk7DrawerMenu;
import com.braretia.presentation.fragment.error.ServerErrorFragment;
import com.braretia.presentation.navigation.PathNavigationResolver;
import com.braretia.presentation.navigation.PathNavigationRule;
import com.braretia.presentation.navigation.WebViewRule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ProductRegistrationActivity extends BaseActivity implements CustomWebView.OnCustomWebViewListener,
        OnProductRegistrationListener, DrawerCompositor.OnDrawerListener, OnSetupToolbarListener,
        NextStepsFragment.OnNextStepsFragmentListener, ServerErrorFragment.OnServerErrorFragmentListener {

    static {
        // Runs once when the class loads, before any instance inflates its views, and turns on
        // AppCompat support for vector drawables referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Bundle keys for state kept across recreation; the EXTRA_ keys below are the intent extras
     * read in initializeContentView and setProductExtraParameters.
     */
    private static final String SAVED_INSTANCE_NEXT_STEP_URL = "stateLocalNextStepUrl";
    private static final String SAVED_INSTANCE_AMOUNT_IMAGES_UPLOADED = "stateLocalImagesCount";
    public static final String EXTRA_EDIT_PRODUCT_DETAILS_URL = "extra_edit_product_details_url";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_GALLERY_PHOTOS = "extra_gallery_photos";
    public static final String EXTRA_PRODUCT_ID = "extra_product_id";

    @Inject Talk7Domain talk7Domain;
    @Inject ProductRegistrationAnalyzer productRegistrationAnalyzer;
    @Inject PathNavigationResolver pathResolver;

    private Talk7DrawerMenu talk7DrawerMenu;
    private OnBackPressedListener onBackPressedListener;
    private ProgressBar progressBar;
    private WebCode webCode;
    private int imagesCount;
    /**
     * This is non-empty only when the intent carried an edit-details URL, and isEditDetailsMode
     * keys on it.
     */
    private String editProductDetailsUrl = null;
    private String title;
    private String nextStepUrl;
    private ArrayList<GalleryPhoto> galleryPhotos;

    @BindView(R.id.drawer_layout) DrawerLayout drawerLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.container) View container;
    @BindView(R.id.nav_view) NavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreSavedInstance(savedInstanceState);
    }

    /**
     * Only keys that are present are restored, so a missing bundle or key leaves the fields as
     * they are, and setNextStepUrl also ignores an empty stored URL.
     */
    public void restoreSavedInstance(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(SAVED_INSTANCE_NEXT_STEP_URL)) {
                setNextStepUrl(savedInstanceState.getString(SAVED_INSTANCE_NEXT_STEP_URL));
            }
            if (savedInstanceState.containsKey(SAVED_INSTANCE_AMOUNT_IMAGES_UPLOADED)) {
                imagesCount = savedInstanceState.getInt(SAVED_INSTANCE_AMOUNT_IMAGES_UPLOADED);
            }
        }
    }

    @Override
    public void initializeContentView() {
        setContentView(R.layout.activity_product_registration);
        // Binding must follow setContentView because the bound views are found in the inflated
        // layout.
        ButterKnife.bind(this);

        // Injection comes before a fragment is chosen because the upload fragments are handed the
        // injected analyzer.
        getApplicationComponent().inject(this);

        setProductExtraParameters();

        talk7DrawerMenu = Talk7DrawerMenu.attach(this);

        // The edit-details extra takes priority over gallery photos, and the web view is shown
        // with replaceFragmentIfNotFoundByTag rather than the back-stack variant used for the
        // chooser.
        if (getIntent().hasExtra(EXTRA_EDIT_PRODUCT_DETAILS_URL)) {
            editProductDetailsUrl = getIntent().getStringExtra(EXTRA_EDIT_PRODUCT_DETAILS_URL);
            title = getIntent().getStringExtra(EXTRA_TITLE);
            showProductRegistrationWebView();
        } else if (isPictureEditMode()) {
            replaceFragmentIfNotFoundByTag(UploadPicturesFragment.class.getCanonicalName(), UploadPicturesFragment
                    .newInstanceEditMode(galleryPhotos, productRegistrationAnalyzer));
        } else {
            replaceFragmentIfNotFoundByTagWithBackStack(ChoosePicturesFragment.class.getCanonicalName(),
                    ChoosePicturesFragment.newInstance());
        }
    }

    private void setProductExtraParameters() {
        // Both values are null when their extras are absent, and the product id passed by
        // getCallingIntentEditProduct is stored as the next-step URL.
        galleryPhotos = getIntent().getParcelableArrayListExtra(EXTRA_GALLERY_PHOTOS);
        nextStepUrl = getIntent().getStringExtra(EXTRA_PRODUCT_ID);
    }

    private boolean isPictureEditMode() {
        // A null or empty photo list means a new registration rather than editing pictures.
        return galleryPhotos != null && !galleryPhotos.isEmpty();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // An empty URL is not saved, which matches setNextStepUrl discarding it on restore, while
        // the image count is always written.
        if (!TextUtils.isEmpty(getNextStepUrl())) {
            outState.putString(SAVED_INSTANCE_NEXT_STEP_URL, getNextStepUrl());
        }
        outState.putInt(SAVED_INSTANCE_AMOUNT_IMAGES_UPLOADED, imagesCount);
    }

    public void replaceFragmentUploadPictureSecondPart(ArrayList<GalleryPhoto> photos) {
        replaceFragmentIfNotFoundByTagWithBackStack(UploadPicturesFragment.class.getCanonicalName(),
                UploadPicturesFragment.newInstance(photos, productRegistrationAnalyzer));
    }

    @Override
    public void replaceFragmentProductRegistrationWebView() {
        replaceFragmentIfNotFoundByTagWithBackStack(NextStepsFragment.class.getCanonicalName(), NextStepsFragment
                .newInstance());
    }

    public void showProductRegistrationWebView() {
        replaceFragmentIfNotFoundByTag(NextStepsFragment.class.getCanonicalName(), NextStepsFragment
                .newInstance());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is forwarded to every fragment in the list, and the null slots the support
        // fragment manager's list can hold are skipped.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void networkFailed(int errorCode, String description) {
        // The snackbar is anchored to the container view, then the error fragment replaces the
        // content and the code and description are tracked.
        Snackbar.make(container, R.string.no_connection, Snackbar.LENGTH_LONG).show();

        showErrorFragment();

        trackerManager.trackWebViewError(errorCode, description);
    }

    @Override
    public boolean isUrlProcessorProcessed(String fullPath) {
        // Returns true only after a matching rule that is not a WebViewRule has navigated. No
        // match, or a WebViewRule match, returns false so the path stays in the web view.
        PathNavigationRule pathNavigationRule = pathResolver.correspondsToARule(fullPath);
        if (pathNavigationRule != null && !(pathNavigationRule instanceof WebViewRule)) {
            pathNavigationRule.resolve(navigator, this, getIntent());
            return true;
        }
        return false;
    }

    @Override
    public Map<String, Object> getJavascriptInterface() {
        // Each call builds a new map that exposes one JavaScriptEvents object under the name
        // Android.
        Map<String, Object> jsInterface = new HashMap<>();
        jsInterface.put("Android", new JavaScriptEvents(this));
        return jsInterface;
    }

    @Override
    public List<CustomWebView.PageChangeListener> getPageChangeListeners() {
        List<CustomWebView.PageChangeListener> pageChangeListeners = new ArrayList<>();
        // The progress bar stored by setProgressBar is used here; if that setter has not run yet,
        // the listener is built with null.
        pageChangeListeners.add(new ProgressBarListener(progressBar));
        return pageChangeListeners;
    }

    @Override
    public Elo7CookieMediator getElo7CookieManager() {
        // Each call creates a new cookie mediator for the injected domain's URL without its
        // protocol.
        return new Elo7CookieMediator(this, talk7Domain.getUrlWithoutProtocol());
    }

    @Override
    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onBackPressed() {
        // With no back-press listener, or in edit-details mode, back first returns to a hidden
        // picture chooser. Otherwise it closes the screen, unless the drawer is open, in which
        // case nothing happens here. When a listener is set, nothing happens if it wants a dialog,
        // and otherwise the web view steps back only if it can.
        if (onBackPressedListener == null || isEditDetailsMode()) {
            if (hasChooseFragmentInStack()) {
                goToFragmentInStack(ChoosePicturesFragment.class.getCanonicalName());
            } else if (!talk7DrawerMenu.isDrawerOpen()) {
                finish();
            }
        } else if (!onBackPressedListener.shouldShowDialog()) {
            if (onBackPressedListener.canWebViewGoBack()) {
                onBackPressedListener.onBackPressed();
            }
        }
    }

    private boolean hasChooseFragmentInStack() {
        Fragment choosePictureFragment = getSupportFragmentManager().findFragmentByTag(ChoosePicturesFragment.class
                .getCanonicalName());
        // The chooser counts as stacked when it still exists under its tag but is not visible, as
        // after the upload fragment has replaced it.
        return choosePictureFragment != null && !choosePictureFragment.isVisible();
    }

    private boolean isEditDetailsMode() {
        return !TextUtils.isEmpty(editProductDetailsUrl);
    }

    @Override
    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    @Override
    public void goBack() {
        // Does nothing when the chooser is gone. Otherwise it pops back to the chooser and clears
        // the listener and next-step URL, so later back presses take the default branch and a new
        // flow starts without a stale URL.
        Fragment choosePictureFragment = getSupportFragmentManager().findFragmentByTag(ChoosePicturesFragment.class
                .getCanonicalName());

        if (choosePictureFragment != null) {
            goToFragmentInStack(ChoosePicturesFragment.class.getCanonicalName());
            onBackPressedListener = null;
            nextStepUrl = null;
        }
    }

    private void goToFragmentInStack(String StringCanonicalName) {
        // With flag 0, every back stack entry added after the most recent one with this name is
        // popped and that entry stays on top. If no entry has the name, nothing is popped.
        getSupportFragmentManager().popBackStack(StringCanonicalName, 0);
    }

    @Override
    public String getEditProductDetailsUrl() {
        return editProductDetailsUrl;
    }

    @Override
    public void setWebCode(WebCode webCode) {
        this.webCode = webCode;
    }

    @Override
    public WebCode getWebCode() {
        return webCode;
    }

    @Override
    public void setNextStepUrl(String url) {
        // Null or empty URLs are ignored, so callers cannot clear the URL through this setter;
        // goBack clears the field directly.
        if (!TextUtils.isEmpty(url)) {
            this.nextStepUrl = url;
        }
    }

    @Override
    public String getNextStepUrl() {
        return nextStepUrl;
    }

    private void setUpToolbar(int iconDrawable, View.OnClickListener listener) {
        // Falls back to the default registration title when no title extra was given.
        if (!TextUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        } else {
            toolbar.setTitle(getString(R.string.product_registration));
        }

        toolbar.setNavigationIcon(iconDrawable);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(listener);
    }

    @Override
    public void onSetupToolbarBack() {
        // The back arrow runs the same logic as the system back key.
        setUpToolbar(R.drawable.ic_arrow_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onSetupToolbarMenu() {
        setUpToolbar(R.drawable.ic_menu_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
    }

    @Override
    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    @Override
    public NavigationView getNavigationView() {
        return navigationView;
    }

    @Override
    public int getCurrentMenuItemId() {
        return R.id.nav_register_product;
    }

    /**
     * Builds the intent for editing a product's pictures: a non-empty photo list makes
     * initializeContentView open the upload fragment in edit mode, and the product id becomes the
     * next-step URL.
     */
    public static Intent getCallingIntentEditProduct(final Context context, final String productId,
            ArrayList<GalleryPhoto> galleryPhotos) {
        final Intent intent = new Intent(context, ProductRegistrationActivity.class);
        intent.putExtra(EXTRA_GALLERY_PHOTOS, galleryPhotos);
        intent.putExtra(EXTRA_PRODUCT_ID, productId);
        return intent;
    }


    private void showErrorFragment() {
        replaceFragmentIfNotFoundByTag(ServerErrorFragment.class.getCanonicalName(), ServerErrorFragment.newInstance());
    }

    @Override
    public void onTryAgainClick() {
        // Retrying replaces the current content with the next-steps fragment, found by its class.
        replaceFragmentByTag(NextStepsFragment.class);
    }

}
