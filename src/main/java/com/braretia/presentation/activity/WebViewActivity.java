/*
 * Hosts a CustomWebView that loads the URL from the launching intent and routes link clicks
 * through path navigation rules. Creation injects dependencies, then initializeContentView sets
 * the layout and builds the web view, binding views and setting up the toolbar from intent extras.
 * As the web view's listener it supplies page change listeners, a cookie mediator for the domain
 * and an empty JavaScript interface map. On network failure it swaps in an error fragment and
 * tracks the error, and a retry or a successful login result reloads the same URL.
 */
package com.braretia.presentation.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.evnotra.commons.interfaces.OnNetworkFailedListener;
import com.evnotra.commons.util.Elo7CookieMediator;
import com.evnotra.commons.webview.CustomWebView;
import com.evnotra.commons.webview.ProgressBarListener;
import com.braretia.R;
import com.braretia.infra.Talk7Domain;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.fragment.error.NetworkErrorFragment;
import com.braretia.presentation.navigation.PathNavigationResolver;
import com.braretia.presentation.navigation.PathNavigationRule;
import com.braretia.presentation.navigation.WebViewRule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class WebViewActivity extends BaseActivity implements CustomWebView.OnCustomWebViewListener, OnNetworkFailedListener {

  public static final String EXTRA_SCREEN_NAME = "name";
  protected static final String ANDROID = "Android";
  /**
   * Request code checked in onActivityResult; only a RESULT_OK result for this code triggers a
   * reload.
   */
  public static final int REQUEST_CODE_LOGIN = 123;

  public static final String EXTRA_TITLE = "title";
  public static final String EXTRA_URL = "url";
  public static final String EXTRA_CLOSE = "closeButton";

  protected Toolbar toolbar;

  FrameLayout container;

  ProgressBar progressBar;

  @Inject
  Talk7Domain talk7Domain;

  @Inject
  PathNavigationResolver pathResolver;

  /**
   * Created in setUpCustomWebView and reused afterwards, including when a retry puts it back into
   * the container.
   */
  private CustomWebView customWebView;

  @Override
  public void initializeContentView() {
    setContentView(R.layout.activity_webview);
    setUpCustomWebView();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so the injected fields are already set for any base
    // creation work that uses them.
    Talk7Application.getApplication().getComponent().inject(this);
    super.onCreate(savedInstanceState);
  }

  protected void reload() {
    // customWebView is null until setUpCustomWebView has run, so a reload before that does
    // nothing.
    if (customWebView != null) {
      customWebView.reload();
    }
  }

  protected void setUpCustomWebView() {
    // Views must be bound first, because progressBar, the toolbar and container are all used
    // below.
    ButterKnife.bind(this);
    customWebView = new CustomWebView(this);
    customWebView.loadUrl(getUrl());
    customWebView.getSettings().setJavaScriptEnabled(true);
    // SRC_IN tints the indeterminate spinner with the progress_bar color while keeping its shape.
    progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.progress_bar), PorterDuff.Mode.SRC_IN);
    setUpToolbar();
    container.addView(customWebView);
  }

  public String getUrl() {
    return getIntent().getStringExtra(EXTRA_URL);
  }

  protected void setUpToolbar() {
    String title = getIntent().getStringExtra(EXTRA_TITLE);
    // An empty or missing title leaves the toolbar's existing title in place.
    if (!TextUtils.isEmpty(title)) {
      toolbar.setTitle(title);
    }
    // closeButton defaults to false, so without it the toolbar shows the menu icon and becomes the
    // support action bar; with it the arrow icon simply finishes the activity.
    if (getIntent().getBooleanExtra(EXTRA_CLOSE, false)) {
      enableBackIndicator();
    } else {
      enableHomeIndicator();
    }
  }

  protected void enableBackIndicator() {
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  protected void enableHomeIndicator() {
    toolbar.setNavigationIcon(R.drawable.ic_menu_white);
    setSupportActionBar(toolbar);
  }

  @Override
  public void onBackPressed() {
    // Back walks the web view's history first and only leaves the activity when there is no page
    // to go back to.
    if (customWebView.canGoBack()) {
      customWebView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void networkFailed(int errorCode, String description) {
    // The fragment swap is skipped while finishing, and commitAllowingStateLoss lets it commit
    // even after state was saved; the error is tracked in both cases.
    if (!isFinishing()) {
      getSupportFragmentManager().beginTransaction().replace(R.id.container, new NetworkErrorFragment()).commitAllowingStateLoss();
    }
    trackerManager.trackWebViewError(errorCode, description);
  }

  @Override
  public boolean isUrlProcessorProcessed(String url) {
    // Returns true only when a rule matched and it is not a WebViewRule, after that rule resolves
    // the navigation with the navigator, this activity and its intent. No match returns false, and
    // so does a URL matching a WebViewRule.
    PathNavigationRule rule = pathResolver.correspondsToARule(url);
    if (rule != null && !(rule instanceof WebViewRule)) {
      rule.resolve(navigator, this, getIntent());
      return true;
    } else {
      return false;
    }
  }

  @Override
  public Map<String, Object> getJavascriptInterface() {
    // A new, empty map on each call; nothing is registered here.
    return new HashMap<>();
  }

  @Override
  public List<CustomWebView.PageChangeListener> getPageChangeListeners() {
    // Builds a new list on each call, holding one ProgressBarListener tied to progressBar.
    List<CustomWebView.PageChangeListener> listeners = new ArrayList<>();
    listeners.add(new ProgressBarListener(progressBar));
    return listeners;
  }

  @Override
  public Elo7CookieMediator getElo7CookieManager() {
    // The mediator is built for the domain's URL with its protocol stripped.
    return new Elo7CookieMediator(this, talk7Domain.getUrlWithoutProtocol());
  }

  @Override
  public void onRetryConnection() {
    // Loads the URL again, then removes everything in the container, including the error
    // fragment's view, and puts the same web view back.
    customWebView.loadUrl(getUrl());
    container.removeAllViews();
    container.addView(customWebView);
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful result for REQUEST_CODE_LOGIN (123) reloads the intent URL; any other code
    // or result just goes to super.
    boolean success = resultCode == Activity.RESULT_OK;
    if (success && requestCode == REQUEST_CODE_LOGIN) {
      customWebView.loadUrl(getUrl());
    }
  }
}
