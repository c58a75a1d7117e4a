/*
 * Runs the screen where the user searches for products, picks some, and then either shares them
 * through an app or returns them to the caller. initializeContentView binds views, injects
 * presenters from a cached component and prefills the message. onCreate then restores the saved
 * query and animation time, registers the activity with ProductSuggestPresenter and shows the
 * product list fragment. ProductSearchPresenter receives the query text from the search box, while
 * ProductSuggestPresenter drives the share container, the title count, sharing and the returned
 * results. Results go back through setResult, and the EXTRA_CLOSE extra decides whether a share to
 * an app also finishes the screen.
 */
package com.braretia.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.Space;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnotra.commons.presentation.view.FinishActivityOnClickListener;
import com.evnotra.commons.ui.widget.share.App;
import com.evnotra.commons.ui.widget.share.CustomShareDialogFragment;
import com.evnotra.commons.ui.widget.share.IntentMimeType;
import com.evnotra.commons.util.AndroidUtils;
import com.evnotra.commons.util.MyLog;
import com.braretia.R;
import com.braretia.internal.di.components.ChooseProductsToSuggestComponent;
import com.braretia.internal.di.components.ComponentProvider;
import com.braretia.internal.di.components.DaggerChooseProductsToSuggestComponent;
import com.braretia.internal.di.modules.ChooseProductsToSuggestModule;
import com.braretia.model.product.TemplateCart;
import com.braretia.presentation.fragment.ChooseProductsToSuggestFragment;
import com.braretia.presentation.fragment.error.ServerErrorFragment;
import com.braretia.presentation.model.ProductViewModel;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.presenter.ProductSearchPresenter;
import com.braretia.presentation.presenter.ProductSuggest;
import com.braretia.presentation.presenter.ProductSuggestPresenter;
import com.braretia.presentation.view.EndAnimatorListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChooseProductsToSuggestActivity extends BaseActivity implements ChooseProductsToSuggestView,
        ProductSuggest.View,
        ComponentProvider<ChooseProductsToSuggestComponent>,
        CustomShareDialogFragment.OnCustomShareDialogClickListener {

    public static final String INSTAGRAM_APP_PACKAGE = "instagram";
    /**
     * Set to true by both calling intents that take no product; shouldFinishActivity ends the
     * screen after an app share only when this is true.
     */
    private static final String EXTRA_CLOSE = "close";
    private static final String SAVED_INSTANCE_QUERY = "savedInstanceQuery";
    private static final String SAVED_INSTANCE_ANIM_TIME = "savedInstanceAnimTime";
    public static final String EXTRA_PRODUCT_VIEW_MODEL = "extraProductViewModel";
    public static final String EXTRA_TEMPLATE_CART = "templateCart";
    public static final String EXTRA_ORIGIN = "origin";

    static {
        // Runs once when the class loads, turning on AppCompat vector drawables from resources
        // before any of this screen's views are inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Inject
    ProductSearchPresenter productSearchPresenter;

    @Inject
    ProductSuggestPresenter productSuggestPresenter;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.query) EditText query;
    @BindView(R.id.clear_query) ImageView clearQuery;
    @BindView(R.id.container_message) CardView containerMessage;
    @BindView(R.id.share) FloatingActionButton share;
    @BindView(R.id.message) EditText message;
    @BindView(R.id.empty_space) Space emptySpace;

    /**
     * Starts from the platform short animation duration and is replaced by the saved value on
     * restore; both share-container slide animations use it.
     */
    private int shortAnimTime;

    private ChooseProductsToSuggestComponent chooseProductsToSuggestComponent;

    @Inject
    Navigator navigator;

    @Override
    public void initializeContentView() {
        setContentView(R.layout.activity_choose_products_to_suggest);
        // Views are bound and presenters injected before any of the setup below, which reads
        // message, toolbar, query and clearQuery.
        ButterKnife.bind(this);
        getOrCreateInjector().inject(this);
        message.setText(getMessageText(getIntent().getExtras()));
        message.setHint(R.string.product_suggestion_hint);
        setUpToolbar();
        setupSearchBox();
        shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    private String getMessageText(Bundle extras)
    {
        // Expects a TemplateCart under EXTRA_TEMPLATE_CART; with no extras or no such key the
        // message starts as an empty string.
        if(extras != null && extras.containsKey(EXTRA_TEMPLATE_CART)){
            return ((TemplateCart)getIntent().getExtras().getSerializable(EXTRA_TEMPLATE_CART)).getShareMessage();
        }
        return "";
    }

    @Override
    protected void trackOpenScreen() {
        // Among this class's intent builders, only getCallingIntentFromOrigin sets EXTRA_ORIGIN,
        // so the other two fall back to the base screen tracking.
        final String origin = getIntent().getStringExtra(EXTRA_ORIGIN);
        if (origin != null) {
            trackerManager.trackScreenViewFromOrigin(getScreenName(), origin);
        } else {
            super.trackOpenScreen();
        }
    }

    /**
     * Builds the component once and reuses it, so the injection here and every getComponent call
     * share one component until onDestroy clears it.
     */
    private ChooseProductsToSuggestComponent getOrCreateInjector() {
        if (chooseProductsToSuggestComponent == null) {
            chooseProductsToSuggestComponent = DaggerChooseProductsToSuggestComponent.builder()
                    .talk7Component(getApplicationComponent())
                    .chooseProductsToSuggestModule(new ChooseProductsToSuggestModule(this))
                    .build();
        }
        return chooseProductsToSuggestComponent;
    }

    private void setupSearchBox() {
        // The clear button starts hidden because the query starts empty; the watcher below shows
        // it as soon as text appears.
        clearQuery.setVisibility(View.INVISIBLE);
        // Only the keyboard's search action submits; returning false for other actions leaves them
        // to the default editor handling.
        query.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                submitQuery();
                return true;
            }
            return false;
        });

        query.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box, whether by deleting text or by the clear button, collapses the
                // search in the presenter and hides the clear button.
                if (TextUtils.isEmpty(s)) {
                    productSearchPresenter.collapseSearch();
                    clearQuery.setVisibility(View.INVISIBLE);
                } else {
                    clearQuery.setVisibility(View.VISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void afterTextChanged(Editable s) {}
        });
    }

    private void submitQuery() {
        // Trimmed text is submitted only when non-empty, so a query of three spaces becomes an
        // empty string and nothing is sent.
        String query = this.query.getText().toString().trim();
        if (!TextUtils.isEmpty(query)) {
            productSearchPresenter.onQueryTextSubmit(query);
        }
    }

    @OnClick(R.id.clear_query)
    public void clickClearQuery(View view) {
        // Setting null text fires onTextChanged with an empty value, which collapses the search
        // and hides this button.
        this.query.setText(null);
    }

    /**
     * The presenters used here are assigned by the injection in initializeContentView, so that
     * must have run before these lines.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null) {
            if (savedInstanceState.containsKey(SAVED_INSTANCE_QUERY)) {
                productSearchPresenter.setCurrentQuery(savedInstanceState.getString(SAVED_INSTANCE_QUERY));
            }

            // Restored after initializeContentView has read it from resources, so on recreation
            // the saved value wins.
            if (savedInstanceState.containsKey(SAVED_INSTANCE_ANIM_TIME)) {
                shortAnimTime  = savedInstanceState.getInt(SAVED_INSTANCE_ANIM_TIME);
            }
        }
        // The view is set before init, so any callback init makes already reaches this activity.
        productSuggestPresenter.setView(this);

        productSuggestPresenter.init(getIntent().getExtras());
        showProductListFragment();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(SAVED_INSTANCE_QUERY, productSearchPresenter.getCurrentQuery());
        outState.putInt(SAVED_INSTANCE_ANIM_TIME, shortAnimTime);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Dropping the cached component makes any later getOrCreateInjector call build a fresh one
        // instead of reusing the one tied to this destroyed instance.
        this.chooseProductsToSuggestComponent = null;
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new FinishActivityOnClickListener(this));
    }

    private void showProductListFragment() {
        // The fragment's canonical class name is used as its tag, and the list is seeded with the
        // presenter's first selected product.
        replaceFragmentIfNotFoundByTag(ChooseProductsToSuggestFragment.class.getCanonicalName(),
                ChooseProductsToSuggestFragment.newInstanceWithProductViewModel(
                        productSuggestPresenter.getFirstSelectedProduct()));
    }

    private void showErrorFragment() {
        replaceFragmentIfNotFoundByTag(ServerErrorFragment.class.getCanonicalName(),
                ServerErrorFragment.newInstance());
    }

    @Override public void showErrorView() {
        showErrorFragment();
    }

    @Override public void onProductSelected(ProductViewModel product) {
        trackerManager.trackProductSuggested();
        final Intent intent = new Intent();
        // The caller reads the chosen product's link under the PRODUCT_URL key; the screen closes
        // right after with RESULT_OK.
        intent.putExtra("PRODUCT_URL", product.getProductUrl());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override public String getCurrentQuery() {
        return productSearchPresenter.getCurrentQuery();
    }

    /**
     * Retrying from the server error fragment only swaps the product list fragment back in.
     */
    @Override public void onTryAgainClick() {
        showProductListFragment();
    }

    /**
     * Carries a preselected product and no EXTRA_CLOSE, so a share to an app leaves the screen
     * open.
     */
    public static Intent getCallingIntent(Context context, ProductViewModel product) {
        final Intent chooseProductsToSuggestIntent = getBaseIntent(context);
        chooseProductsToSuggestIntent.putExtra(EXTRA_PRODUCT_VIEW_MODEL, product);
        return chooseProductsToSuggestIntent;
    }

    /**
     * Carries no product and sets EXTRA_CLOSE, so the screen finishes after a share to an app.
     */
    public static Intent getCallingIntent(Context context) {
        final Intent chooseProductsToSuggestIntent = getBaseIntent(context);
        chooseProductsToSuggestIntent.putExtra(EXTRA_CLOSE, true);
        return chooseProductsToSuggestIntent;
    }

    public static Intent getCallingIntentFromOrigin(Context context, String origin) {
        final Intent chooseProductsToSuggestIntent = getBaseIntent(context);
        chooseProductsToSuggestIntent.putExtra(EXTRA_CLOSE, true);
        chooseProductsToSuggestIntent.putExtra(EXTRA_ORIGIN, origin);
        return chooseProductsToSuggestIntent;
    }

    private static Intent getBaseIntent(Context context) {
        return new Intent(context, ChooseProductsToSuggestActivity.class);
    }

    @Override public void onChangeSelectedProducts(int count) {
        if(getSupportActionBar() != null) {
            // The count is passed as a string into the title format, so a count of 3 puts "3" in
            // the title's placeholder; with no action bar set, the update is skipped.
            getSupportActionBar().setTitle(String.format(getString(R.string.suggest_products_title),
                    Integer.toString(count)));
        }
    }

    @Override
    public ChooseProductsToSuggestComponent getComponent() {
        return getOrCreateInjector();
    }

    @Override
    public void hideShareContainer() {
        // Clearing the listener first stops the end listener of an earlier show animation from
        // making emptySpace visible again after it is hidden here; the card slides down by its own
        // height.
        containerMessage.animate()
                .setListener(null)
                .translationY(containerMessage.getHeight())
                .setDuration(shortAnimTime)
                .start();
        share.hide();
        emptySpace.setVisibility(View.GONE);
    }

    @Override
    public void showShareContainer() {
        // Placing the card one height below its resting spot first makes it slide up from out of
        // view even if it was never hidden; emptySpace appears only when the slide ends.
        containerMessage.setTranslationY(containerMessage.getHeight());
        containerMessage.animate()
                .setListener(new EndAnimatorListener(() -> emptySpace.setVisibility(View.VISIBLE)))
                .translationY(0)
                .setDuration(shortAnimTime)
                .start();
        share.show();
    }

    @Override
    public void showCustomShare() {
        // Offers apps that take image shares, with the dialog's canonical class name as its
        // fragment tag.
        new CustomShareDialogFragment.Builder()
                .withTitle(getString(R.string.send_products))
                .withIntentType(IntentMimeType.IMAGE)
                .build()
                .show(
                        getSupportFragmentManager(),
                        CustomShareDialogFragment.class.getCanonicalName());
    }

    @Override
    public void showError() {
        // The retry action calls onShare again, which rereads the message text as it is at that
        // moment.
        Snackbar
                .make(containerMessage, R.string.error_share_message, Snackbar.LENGTH_LONG)
                .setAction(R.string.try_again, view -> onShare())
                .show();
    }

    @OnClick(R.id.share)
    void onShare() {
        // The keyboard is closed first, then the current message text goes to the presenter.
        AndroidUtils.hideKeyboard(this);
        productSuggestPresenter.shareProducts(message.getText().toString());
    }

    @Override
    public void openSelectedApp(App app, String text) {
        final String socialNetwork = app.getAppPackage();
        trackerManager.trackShareProduct(socialNetwork, text);
        try {

            // A ClassNotFoundException from building the share intent is logged and swallowed, and
            // the finish check below runs in either case.
            startActivity(app.share(text, this));
        } catch (ClassNotFoundException e) {
            MyLog.error(e);
        }
        shouldFinishActivity();
    }

    private void shouldFinishActivity(){
        final Bundle extras = getIntent().getExtras();
        // No extras, a missing key or a false value each keep the screen open; only an explicit
        // true finishes it.
        if(extras != null && extras.containsKey(EXTRA_CLOSE) && extras.getBoolean(EXTRA_CLOSE)){
            finish();
        }
    }

    @Override
    public void sendProductsToConversation(String message, List<String> productsUrlSelected) {
        final Intent intent = new Intent();
        intent.putExtra("text", message);
        // Copied into an ArrayList because a plain List matches no putExtra overload, while
        // ArrayList is Serializable.
        intent.putExtra("products_url", new ArrayList<>(productsUrlSelected));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onAppSelected(App app) {
        String appPackage = app.getAppPackage();
        // A package name that contains the text instagram anywhere goes to the tutorial screen
        // with a link the presenter formats from the package and message; every other app is
        // handed to the presenter.
        if (appPackage.contains(INSTAGRAM_APP_PACKAGE)) {
            navigator.navigateToInstagramShareTutorial(getBaseContext(),
                    productSuggestPresenter.getFormattedUrl(appPackage, message.getText().toString()));
        } else {
            productSuggestPresenter.onAppSelected(app, message.getText().toString());
        }
    }

    @Override
    public boolean isFromConversation() {
        return true;
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown on this screen.
        return false;
    }

}
