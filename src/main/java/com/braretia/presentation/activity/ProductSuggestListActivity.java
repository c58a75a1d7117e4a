/*
 * Shows a list of product suggestions in a fragment and handles what that list reports back
 * through OnProductSuggestListListener: share requests, template clicks, the empty state and
 * errors. onCreate injects from a component that is built lazily, binds the toolbar, loads the
 * fragment and marks the suggestion as not to show again. onRestart loads a fresh fragment.
 * resume, pause and destroy are forwarded to the ReactInstanceManager, which
 * getReactInstanceManager also exposes. share stores a url and message, and onAppSelected combines
 * them into the text sent to the app the user picks.
 */
package com.braretia.presentation.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import butterknife.ButterKnife;

import com.evnotra.commons.presentation.view.FinishActivityOnClickListener;
import com.evnotra.commons.ui.widget.share.App;
import com.evnotra.commons.ui.widget.share.CustomShareDialogFragment;
import com.evnotra.commons.ui.widget.share.IntentMimeType;
import com.evnotra.commons.util.MyLog;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.braretia.R;
import com.braretia.internal.di.components.ComponentProvider;
import com.braretia.internal.di.components.DaggerTalk7Component;
import com.braretia.internal.di.components.Talk7Component;
import com.braretia.internal.di.modules.ReactNativeModule;
import com.braretia.internal.di.modules.Talk7Module;
import com.braretia.model.product.TemplateCart;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.activity.message.MessageListActivity;
import com.braretia.presentation.fragment.ProductSuggestListFragment;
import com.braretia.presentation.fragment.ReactInstanceManagerProvider;
import com.braretia.presentation.module.OnProductSuggestListListener;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.utils.IntUtil;
import com.braretia.utils.SharedPreferencesProductSuggest;

import java.net.HttpURLConnection;

import javax.inject.Inject;

public class ProductSuggestListActivity extends BaseActivity implements DefaultHardwareBackBtnHandler, ReactInstanceManagerProvider,
        CustomShareDialogFragment.OnCustomShareDialogClickListener, ComponentProvider<Talk7Component>, OnProductSuggestListListener {

    @Inject ReactInstanceManager reactInstanceManager;
    @Inject SharedPreferencesProductSuggest sharedPreferencesProductSuggest;

    @Inject Navigator navigator;

    /**
     * Set by the view binder in onCreate; setUpToolbar dereferences it, so binding must run first.
     */
    Toolbar toolbar;

    /**
     * Written in share just before the dialog is shown, then read in onAppSelected when that
     * dialog calls back.
     */
    private String shareUrl;
    private String shareMessage;
    /**
     * Built on the first getComponent call and reused after that.
     */
    private Talk7Component talk7Component;

    @Override public void initializeContentView() {
        setContentView(R.layout.activity_suggest_product_list_react);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs first so navigator and sharedPreferencesProductSuggest are set before
        // they are used below. Binding must come before setUpToolbar.
        getComponent().inject(this);
        ButterKnife.bind(this);

        setUpToolbar();
        reloadFragment();
        // This runs on every creation of the activity, including re-creation after a configuration
        // change.
        sharedPreferencesProductSuggest.setNotShowAgain();
    }

    private void setUpToolbar() {
        this.toolbar.setTitle(getString(R.string.direct_sale_list_title));
        this.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        this.toolbar.setNavigationOnClickListener(new FinishActivityOnClickListener(this));
    }

    @Override public ReactInstanceManager getReactInstanceManager() {
        return this.reactInstanceManager;
    }

    @Override protected void onRestart() {
        super.onRestart();

        // Each return from the stopped state replaces the fragment with a new instance, so the
        // list is rebuilt rather than kept.
        reloadFragment();
    }

    @Override protected void onResume() {
        super.onResume();
        if (this.reactInstanceManager != null) {
            // Passing this as the back handler lets React call invokeDefaultOnBackPressed for back
            // presses it does not consume.
            this.reactInstanceManager.onHostResume(this, this);
        }
    }

    private void reloadFragment() {
        // The fragment is tagged with its canonical class name. commitAllowingStateLoss lets the
        // commit run even after state is saved, as can happen on the onRestart path, but such a
        // commit is not kept in the saved state.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_main,
                        ProductSuggestListFragment.newInstant(),
                        ProductSuggestListFragment.class.getCanonicalName())
                .commitAllowingStateLoss();
    }

    @Override protected void onPause() {
        super.onPause();
        if (this.reactInstanceManager != null) {
            this.reactInstanceManager.onHostPause(this);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (this.reactInstanceManager != null) {
            this.reactInstanceManager.onHostDestroy(this);
        }
    }

    @Override public void invokeDefaultOnBackPressed() {
        // This bypasses any override and runs the platform back behaviour directly.
        super.onBackPressed();
    }

    @Override public void onAppSelected(App appSelected) {
        String packageName = appSelected.getAppPackage();
        // Example: with shareMessage "Sale" and shareUrl "u/1", the first format argument is "Sale
        // u/1" and the package name is the second argument.
        String messageToShare = getString(R.string.share_origin_format_no_text, shareMessage + " " + shareUrl, packageName);
        // The check is a substring match, so any package name containing "instagram" opens the
        // tutorial screen instead of a share intent.
        if (packageName.contains("instagram")) {
            navigator.navigateToInstagramShareTutorial(getBaseContext(), messageToShare);
        } else {
            try {
                startActivity(appSelected.share(messageToShare, this));
                // Tracking runs only if startActivity returned. A ClassNotFoundException from
                // share skips both tracking and navigation and is only logged.
                trackerManager.trackShareProduct(packageName, messageToShare);
            } catch (ClassNotFoundException e) {
                MyLog.error(e);
            }
        }
    }

    @Override public void templateCartClicked(int templateId, String templateName) {
        navigator.navigateToDirectSaleActivityWithTemplateCart(this, getScreenName(), new TemplateCart(templateId, templateName));
    }

    @Override public void share(String urlProduct, String message) {
        CustomShareDialogFragment.Builder builder = new CustomShareDialogFragment.Builder();
        CustomShareDialogFragment customShareDialogFragment = builder
                .withTitle(getString(R.string.send_products))
                .withIntentType(IntentMimeType.IMAGE)
                .build();
        // The values are stored before show so that they are in place when the dialog calls
        // onAppSelected.
        shareUrl = urlProduct;
        shareMessage = message;
        customShareDialogFragment.show(getSupportFragmentManager(), CustomShareDialogFragment.class.getCanonicalName());
    }

    @Override public void showSuccessMessage(String message) {
    }

    @Override public void showEmptyState() {
        // finish after navigating takes this screen off the back stack, so Back from the empty
        // state does not return here.
        navigator.navigateToProductSuggestListEmptyState(this);
        finish();
    }

    @Override public void onError(int errorCode) {
        // A 401 goes to login through unauthorized. Any other code opens the generic error screen
        // with no extra data. In both cases the activity then finishes.
        if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            unauthorized();
        } else {
            navigator.navigateToError(this, null);
        }
        finish();
    }

    @Override public void unauthorized() {
        navigator.navigateToLoginAndClose(this);
    }

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, ProductSuggestListActivity.class);
    }

    public static PendingIntent getCallingPendingIntent(Context context) {
        Intent intent = new Intent(context, ProductSuggestListActivity.class);
        // A random action makes each intent differ under Intent.filterEquals. With request code 0
        // on every call, this keeps FLAG_UPDATE_CURRENT from reusing a PendingIntent built
        // earlier.
        intent.setAction(String.valueOf(IntUtil.generateRandomInt()));
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        // The synthetic back stack puts the message list under this activity, so Back from the
        // list leads to the message list.
        taskStackBuilder.addNextIntent(new Intent(context, MessageListActivity.class));
        taskStackBuilder.addNextIntent(intent);
        return taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public Talk7Component getComponent() {
        Talk7Application application = (Talk7Application) getApplication();
        // The first call, from onCreate, builds the component; later calls return the cached one.
        if (this.talk7Component == null) {
            this.talk7Component = DaggerTalk7Component.builder()
                    .talk7Module(new Talk7Module(application))
                    .reactNativeModule(new ReactNativeModule())
                    .build();
        }
        return this.talk7Component;
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }
}
