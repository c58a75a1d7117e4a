/*
 * Screen where the user picks products and shares them with a message. Setup runs in
 * initializeContentView: inflate, bind views, inject through a lazily built component and pick a
 * toolbar style. Depending on an intent flag, the product list fragment is then shown at once or
 * only after the sale client reports earlier sales. The presenters drive the screen through the
 * view callbacks here: showing or hiding the share box, offering a share dialog, launching the
 * chosen app, or returning the chosen products as the activity result. The static getCallingIntent
 * factories write the extras that setup, toolbar choice and sharing read back.
 */
package com.braretia.presentation.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.Space;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnotra.commons.presentation.drawer.DrawerCompositor;
import com.evnotra.commons.presentation.view.FinishActivityOnClickListener;
import com.evnotra.commons.ui.widget.share.App;
import com.evnotra.commons.ui.widget.share.CustomShareDialogFragment;
import com.evnotra.commons.ui.widget.share.IntentMimeType;
import com.evnotra.commons.util.AndroidUtils;
import com.evnotra.commons.util.MyLog;
import com.braretia.R;
import com.braretia.data.client.DirectSaleClient;
import com.braretia.internal.di.components.ChooseProductsToSuggestComponent;
import com.braretia.internal.di.components.ComponentProvider;
import com.braretia.internal.di.components.DaggerChooseProductsToSuggestComponent;
import com.braretia.internal.di.modules.ChooseProductsToSuggestModule;
import com.braretia.model.product.TemplateCart;
import com.braretia.presentation.drawer.Talk7DrawerMenu;
import com.braretia.presentation.fragment.ChooseProductsToSuggestFragment;
import com.braretia.presentation.fragment.error.ServerErrorFragment;
import com.braretia.presentation.model.ProductViewModel;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.presenter.ProductSearchPresenter;
import com.braretia.presentation.presenter.ProductSuggest;
import com.braretia.presentation.presenter.ProductSuggestPresenter;
import com.braretia.presentation.view.EndAnimatorListener;
import com.braretia.utils.analytics.TrackerManager;
import com.braretia.utils.analytics.TrackerWidget;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DirectSaleActivity extends BaseActivity implements ChooseProductsToSuggestView,
    ProductSuggest.View, ComponentProvider<ChooseProductsToSuggestComponent>,
    CustomShareDialogFragment.OnCustomShareDialogClickListener, DrawerCompositor.OnDrawerListener {
  public static final String EXTRA_PRODUCT_VIEW_MODEL = "extraProductViewModel";
  public static final String EXTRA_TEMPLATE_CART = "templateCart";

  /**
   * Matched as a substring of the chosen app's package name in onAppSelected.
   */
  public static final String INSTAGRAM_APP_PACKAGE = "instagram";
  public static final String EXTRA_ORIGIN = "origin";

  private static final String EXTRA_CLOSE = "close";
  private static final String EXTRA_SHARE_APP = "share_app";
  /**
   * When true, checkHasDirectSales asks the client for previous sales before showing the product
   * list.
   */
  private static final String EMPTY_STATE_IF_NEEDED = "emptyStateIfNeeded";
  private static final String SAVED_INSTANCE_ANIM_TIME = "savedInstanceAnimTime";
  private static final String SAVED_INSTANCE_QUERY = "savedInstanceQuery";

  /**
   * Built on first use and set to null in onDestroy.
   */
  private ChooseProductsToSuggestComponent chooseProductsToSuggestComponent;

  static {
    // Static AppCompat switch that lets vector drawables from resources be used in compat widgets.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.query) EditText query;
  @BindView(R.id.clear_query) ImageView clearQuery;
  @BindView(R.id.container_message) CardView containerMessage;
  @BindView(R.id.share) FloatingActionButton share;
  @BindView(R.id.message) EditText message;
  @BindView(R.id.empty_space) Space emptySpace;
  @BindView(R.id.drawer_layout) DrawerLayout drawerLayout;
  @BindView(R.id.nav_view) NavigationView navigationView;

  @Inject Navigator navigator;
  @Inject ProductSearchPresenter productSearchPresenter;
  @Inject ProductSuggestPresenter productSuggestPresenter;
  @Inject DirectSaleClient directSaleClient;

  @Inject TrackerManager trackerManager;
  @Inject TrackerWidget trackerWidget;

  /**
   * Kept so that a finished share can clear the selection in the fragment.
   */
  private ChooseProductsToSuggestFragment chooseProductsToSuggestFragment;

  /**
   * The toolbar click listener reads this when clicked: null finishes the activity, otherwise the
   * drawer opens.
   */
  private Talk7DrawerMenu drawerMenu;

  /**
   * Animation duration for the share box. It is taken from the platform short animation time and
   * carried across recreation through the saved state.
   */
  private int shortAnimTime;

  @Override
  public void initializeContentView() {
    // Order matters: views must be inflated before binding, and binding and injection must finish
    // before the toolbar and the sales check use toolbar, navigator and directSaleClient.
    setContentView(R.layout.activity_direct_sale);

    ButterKnife.bind(this);

    getOrCreateInjector().inject(this);

    // A share-app extra means the screen was opened for one specific app, so the toolbar shows a
    // back arrow instead of the drawer icon.
    if (getIntent().getExtras().containsKey(EXTRA_SHARE_APP)) {
      setUpToolbarFromWhatsApp();
    } else {
      setUpToolbar();
    }

    shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

    // Assigned after the toolbar is set up; this works because the navigation listener reads
    // drawerMenu only when clicked.
    drawerMenu = Talk7DrawerMenu.attach(this);

    checkHasDirectSales();
  }

  /**
   * A missing flag reads as false, so getCallingIntent(context) shows the list at once.
   * getCallingIntentFromOrigin sets the flag to true, so the list appears only after the callback
   * reports sales; otherwise the empty-state screen opens and this activity finishes.
   */
  private void checkHasDirectSales() {
    if (!getIntent().getExtras().getBoolean(EMPTY_STATE_IF_NEEDED)) {
      initializeFragment();
    } else {
      directSaleClient.getPreviousSales(hasSales -> {
        if (hasSales) {
          initializeFragment();
        } else {
          navigator.navigateToProductSuggestListEmptyState(this);
          finish();
        }
      });
    }
  }

  /**
   * The presenter is initialised from the intent extras before showProductListFragment, because
   * the fragment is built from the presenter's template cart or first selected product.
   */
  private void initializeFragment() {
    setupMessageField();
    setupSearchBox();

    productSuggestPresenter.setView(this);
    productSuggestPresenter.init(getIntent().getExtras());

    showProductListFragment();
  }

  private void setupMessageField() {
    message.setText(getMessageText(getIntent().getExtras()));
    message.setHint(R.string.product_suggestion_hint);
  }

  /**
   * A template cart's share message wins over the default text. With no extras at all the field
   * starts empty.
   */
  private String getMessageText(Bundle extras) {
    if (extras != null) {
      if (extras.containsKey(EXTRA_TEMPLATE_CART)) {
        TemplateCart templateCart = (TemplateCart) getIntent().getExtras().getSerializable(EXTRA_TEMPLATE_CART);
        return templateCart.getShareMessage();
      } else {
        return getString(R.string.product_suggestion_default_message);
      }
    } else {
      return "";
    }
  }

  /**
   * An origin extra switches to origin-tagged screen tracking; otherwise the base tracking runs.
   */
  @Override protected void trackOpenScreen() {
    String origin = getIntent().getStringExtra(EXTRA_ORIGIN);
    if (origin != null) {
      trackerManager.trackScreenViewFromOrigin(getScreenName(), origin);
    } else {
      super.trackOpenScreen();
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater menuInflater = getMenuInflater();
    return setUpToolBar(menuInflater, menu);
  }

  private boolean setUpToolBar(MenuInflater menuInflater, Menu menu) {
    menuInflater.inflate(R.menu.menu_direct_sale, menu);
    return true;
  }

  /**
   * The list action navigates, but super still handles every item, including this one.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.nav_direct_sale_list) {
      navigator.navigateToDirectSaleListActivity(this);
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * injection in initializeContentView and getComponent both go through here, so the activity and
   * its fragments share one component. The module is built around this activity.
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
    // The clear button starts invisible and only appears once text is typed.
    clearQuery.setVisibility(View.INVISIBLE);

    // Only the keyboard's search action submits; returning false for other actions leaves them to
    // default handling.
    query.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        submitQuery();
        return true;
      }
      return false;
    });
    query.addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Emptying the box, by typing or by clickClearQuery, collapses the search results and
        // hides the clear button.
        if (TextUtils.isEmpty(s)) {
          productSearchPresenter.collapseSearch();
          clearQuery.setVisibility(View.INVISIBLE);
        } else {
          clearQuery.setVisibility(View.VISIBLE);
        }
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
  }

  private void submitQuery() {
    // The query is trimmed, so "  shoes " is submitted as "shoes" and a query of only spaces is
    // not submitted.
    String currentQuery = query.getText().toString().trim();
    if (!TextUtils.isEmpty(currentQuery)) {
      productSearchPresenter.onQueryTextSubmit(currentQuery);
    }
  }

  @OnClick(R.id.clear_query) public void clickClearQuery(View v) {
    // Setting null empties the text, which fires the watcher above and collapses the search.
    query.setText(null);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // productSearchPresenter is set only by injection in initializeContentView, so this restore
    // requires that to have run during super.onCreate. A restored animation time replaces the
    // value read from the platform config.
    if (savedInstanceState != null) {
      if (savedInstanceState.containsKey(SAVED_INSTANCE_QUERY)) {
        productSearchPresenter.setCurrentQuery(savedInstanceState.getString(SAVED_INSTANCE_QUERY));
      }
      if (savedInstanceState.containsKey(SAVED_INSTANCE_ANIM_TIME)) {
        shortAnimTime = savedInstanceState.getInt(SAVED_INSTANCE_ANIM_TIME);
      }
    }
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Pairs with the restore in onCreate, which reads back the same two keys.
    outState.putString(SAVED_INSTANCE_QUERY, productSearchPresenter.getCurrentQuery());
    outState.putInt(SAVED_INSTANCE_ANIM_TIME, shortAnimTime);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Drops the component so it is not kept after destroy; a later getOrCreateInjector would build
    // a new one.
    chooseProductsToSuggestComponent = null;
  }

  private void setUpToolbar() {
    setSupportActionBar(toolbar);
    toolbar.setNavigationIcon(R.drawable.ic_menu_white);
    toolbar.setNavigationOnClickListener((v) -> {
      if (drawerMenu == null) {
        new FinishActivityOnClickListener(this).onClick(v);
      } else {
        drawerLayout.openDrawer(GravityCompat.START);
      }
    });
  }

  private void setUpToolbarFromWhatsApp() {
    setSupportActionBar(toolbar);
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
    // finishAffinity closes this activity and the ones below it in the task with the same
    // affinity, not just this screen.
    toolbar.setNavigationOnClickListener(v -> finishAffinity());
  }

  /**
   * Both branches register the fragment under its canonical class name as tag; only the factory
   * method differs, chosen by whether the presenter holds a template cart.
   */
  private void showProductListFragment() {
    if (productSuggestPresenter.getTemplateCart() != null) {
      chooseProductsToSuggestFragment = ChooseProductsToSuggestFragment.newInstanceWithTemplateCart(
          productSuggestPresenter.getTemplateCart());
      replaceFragmentIfNotFoundByTag(ChooseProductsToSuggestFragment.class.getCanonicalName(),
          chooseProductsToSuggestFragment);
    } else {
      chooseProductsToSuggestFragment =
          ChooseProductsToSuggestFragment.newInstanceWithProductViewModel(productSuggestPresenter.getFirstSelectedProduct());
      replaceFragmentIfNotFoundByTag(ChooseProductsToSuggestFragment.class.getCanonicalName(),
          chooseProductsToSuggestFragment);
    }
  }

  private void showErrorFragment() {
    replaceFragmentIfNotFoundByTag(ServerErrorFragment.class.getCanonicalName(), ServerErrorFragment.newInstance());
  }

  @Override public void showErrorView() {
    showErrorFragment();
  }

  /**
   * Returns the chosen product's URL to the caller as an OK result and closes.
   */
  @Override public void onProductSelected(ProductViewModel productViewModel) {
    trackerManager.trackProductSuggested();
    Intent data = new Intent();
    data.putExtra("PRODUCT_URL", productViewModel.getProductUrl());
    setResult(RESULT_OK, data);
    finish();
  }

  @Override public String getCurrentQuery() {
    return productSearchPresenter.getCurrentQuery();
  }

  /**
   * The retry from the error fragment rebuilds the product list fragment.
   */
  @Override public void onTryAgainClick() {
    showProductListFragment();
  }

  public static Intent getCallingIntent(@NonNull Context context, @NonNull ProductViewModel productViewModel) {
    Intent intent = getBaseIntent(context);
    intent.putExtra(EXTRA_PRODUCT_VIEW_MODEL, productViewModel);
    return intent;
  }

  public static Intent getCallingIntentFromOrigin(@NonNull Context context, @NonNull String origin,
      ProductViewModel productViewModel) {
    Intent intent = getBaseIntent(context);
    intent.putExtra(EXTRA_PRODUCT_VIEW_MODEL, productViewModel);
    intent.putExtra(EXTRA_ORIGIN, origin);
    return intent;
  }

  public static Intent getCallingIntent(@NonNull Context context) {
    return getCallingIntent(context, false);
  }

  public static Intent getCallingIntent(@NonNull Context context, boolean emptyStateIfNeeded) {
    Intent intent = getBaseIntent(context);
    intent.putExtra(EXTRA_CLOSE, true);
    intent.putExtra(EMPTY_STATE_IF_NEEDED, emptyStateIfNeeded);
    return intent;
  }

  public static Intent getCallingIntentFromOrigin(@NonNull Context context, @NonNull String origin) {
    Intent intent = getBaseIntent(context);
    intent.putExtra(EXTRA_CLOSE, true);
    intent.putExtra(EXTRA_ORIGIN, origin);
    intent.putExtra(EMPTY_STATE_IF_NEEDED, true);
    return intent;
  }

  /**
   * getCallingIntentFromOrigin sets EMPTY_STATE_IF_NEEDED to true; this overwrites it with false,
   * so a template-cart launch skips the previous-sales check and shows the list at once.
   */
  public static Intent getCallingIntentFromOriginWithTemplateCart(@NonNull Context context, @NonNull String origin,
      @NonNull TemplateCart templateCart) {
    Intent intent = getCallingIntentFromOrigin(context, origin);
    intent.putExtra(EMPTY_STATE_IF_NEEDED, false);
    intent.putExtra(EXTRA_TEMPLATE_CART, templateCart);
    return intent;
  }

  /**
   * The stored share-app value selects the back-arrow toolbar and lets showCustomShare skip the
   * dialog.
   */
  public static Intent getCallingIntent(@NonNull Context context, @NonNull App.ShareApplicationPackage appPackage) {
    Intent intent = getBaseIntent(context);
    intent.putExtra(EXTRA_CLOSE, true);
    intent.putExtra(EXTRA_SHARE_APP, appPackage);
    return intent;
  }

  private static Intent getBaseIntent(Context context) {
    return new Intent(context, DirectSaleActivity.class);
  }

  @Override public void onChangeSelectedProducts(int selectedProductsCount) {
    if (getSupportActionBar() != null) {
      // The count is turned into a string before formatting, so 3 selected products puts "3" into
      // the direct_sale_title template.
      String formattedTitle = String.format(getString(R.string.direct_sale_title), Integer.toString(selectedProductsCount));
      getSupportActionBar().setTitle(formattedTitle);
    }
  }

  @Override public ChooseProductsToSuggestComponent getComponent() {
    return getOrCreateInjector();
  }

  @Override public void hideShareContainer() {
    // The listener is cleared so that an earlier show's end callback cannot make the spacer
    // visible again after this hide.
    containerMessage.animate()
        .setListener(null)
        .translationY(containerMessage.getHeight())
        .setDuration(shortAnimTime)
        .start();
    share.hide();
    emptySpace.setVisibility(View.GONE);
  }

  @Override public void showShareContainer() {
    // The box starts one full height lower and slides up to 0; the spacer becomes visible only
    // when that animation ends.
    containerMessage.setTranslationY(containerMessage.getHeight());

    containerMessage.animate()
        .setListener(new EndAnimatorListener(() -> emptySpace.setVisibility(View.VISIBLE)))
        .translationY(0)
        .setDuration(shortAnimTime)
        .start();

    share.show();
  }

  @Override public void showCustomShare() {

    // With a share-app extra the chooser dialog is skipped: the stored package becomes an App,
    // goes straight to onAppSelected, and a widget share is tracked.
    if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(EXTRA_SHARE_APP)) {
      App.ShareApplicationPackage sap = (App.ShareApplicationPackage) getIntent().getExtras().get(EXTRA_SHARE_APP);
      App app = App.ofPackage(sap);
      onAppSelected(app);
      trackerManager.send(trackerWidget.trackTalk7WidgetDirectSaleShare());
    } else {
      new CustomShareDialogFragment.Builder()
          .withTitle(getString(R.string.send_products))
          .withIntentType(IntentMimeType.IMAGE)
          .build()
          .show(getSupportFragmentManager(), CustomShareDialogFragment.class.getCanonicalName());
    }
  }

  @Override public void showError() {
    Snackbar.make(containerMessage, R.string.error_share_message, Snackbar.LENGTH_LONG)
        .setAction(R.string.try_again, view -> onShare())
        .show();
  }

  @OnClick(R.id.share) void onShare() {
    // The keyboard is hidden before the presenter starts the share.
    AndroidUtils.hideKeyboard(this);
    productSuggestPresenter.shareProducts(message.getText().toString());
  }

  @Override public void openSelectedApp(App app, String message) {
    String packageName = app.getAppPackage();
    // Tracking happens before launch, so failed launches are tracked too. If no activity can
    // handle the intent, the message is copied to the clipboard and a toast is shown. Every path,
    // including the caught failures, ends by resetting the message and the selection.
    trackerManager.trackShareProduct(packageName, message);
    try {
      Intent shareIntent = app.share(message, this);
      startActivity(shareIntent);
    } catch (ClassNotFoundException e) {
      MyLog.error(e);
    } catch (ActivityNotFoundException e) {
      MyLog.error(e);
      ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
      ClipData clip = ClipData.newPlainText("", message);
      clipboard.setPrimaryClip(clip);
      Toast.makeText(this, "Link copiado para área de transferência.", Toast.LENGTH_LONG).show();
    } catch (Exception e) {
      MyLog.error(e);
    }
    clearSelectedProducts();
  }

  private void clearSelectedProducts() {
    // Resets the message to the template or default text taken from the intent.
    setupMessageField();

    if (chooseProductsToSuggestFragment != null) {
      chooseProductsToSuggestFragment.clearSelectedProducts();
    }
  }

  @Override public void sendProductsToConversation(String message, List<String> selectedProducts) {
    Intent data = new Intent();
    data.putExtra("text", message);
    // Copied into an ArrayList so the Serializable overload of putExtra accepts it; the caller
    // receives the text and the product list as an OK result.
    data.putExtra("products_url", new ArrayList<>(selectedProducts));
    setResult(RESULT_OK, data);

    finish();
  }

  @Override public void onAppSelected(App app) {
    // Matching is by substring: any package containing INSTAGRAM_APP_PACKAGE goes to the tutorial
    // and returns without calling the presenter. A package containing the WHATSAPP_WIDGET package
    // is passed on as the WHATSAPP app through onWidgetSelected.
    String packageName = app.getAppPackage();
    if (packageName.contains(INSTAGRAM_APP_PACKAGE)) {
      navigateToInstagramTutorial(packageName);
      return;
    } else if (packageName.contains(App.ShareApplicationPackage.WHATSAPP_WIDGET.getPackageName())) {
      productSuggestPresenter.onWidgetSelected(App.ofPackage(App.ShareApplicationPackage.WHATSAPP),
          message.getText().toString());
    } else {
      productSuggestPresenter.onAppSelected(app, message.getText().toString());
    }
  }

  private void navigateToInstagramTutorial(String appPackage) {
    // The presenter formats the message for that package, and the tutorial screen receives the
    // formatted text.
    String finalText = productSuggestPresenter.getFormattedUrl(appPackage, message.getText().toString());
    navigator.navigateToInstagramShareTutorial(getBaseContext(), finalText);
  }

  @Override public DrawerLayout getDrawerLayout() {
    return drawerLayout;
  }

  @Override public NavigationView getNavigationView() {
    return navigationView;
  }

  /**
   * Tells the drawer which menu entry to mark as current.
   */
  @Override public int getCurrentMenuItemId() {
    return R.id.nav_direct_sale;
  }

  @Override public boolean isFromConversation() {
    return false;
  }
}
