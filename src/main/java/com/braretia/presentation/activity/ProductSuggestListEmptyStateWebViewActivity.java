/*
 * Web page shown when there are no product suggestions, inside the app's navigation drawer.
 * initializeContentView injects dependencies, sets the layout, sets up the web view and attaches
 * the drawer menu. The page's URL is formed from the injected domain. The page can call two
 * methods on the object registered as "Android": one goes to direct sale and the other opens an
 * external browser. Both finish this screen.
 */
package com.braretia.presentation.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.webkit.JavascriptInterface;

import com.evnotra.commons.presentation.drawer.DrawerCompositor;
import com.braretia.R;
import com.braretia.infra.browser.Browser;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.drawer.Talk7DrawerMenu;
import com.braretia.presentation.navigation.Navigator;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ProductSuggestListEmptyStateWebViewActivity extends WebViewActivity implements DrawerCompositor.OnDrawerListener{

    DrawerLayout drawerLayout;
    NavigationView navigationView;
    private Talk7DrawerMenu drawerMenu;
    @Inject Navigator navigator;
    @Inject Browser browser;

    @Override
    public void initializeContentView() {
        // Injection happens here so that navigator, browser and talk7Domain are set before the
        // layout, web view and drawer are set up.
        Talk7Application.getApplication().getComponent().inject(this);
        setContentView(R.layout.activity_product_suggest_list_empty_state);
        super.setUpCustomWebView();
        drawerMenu = Talk7DrawerMenu.attach(this);
    }

    @Override
    public String getUrl() {
        // The domain URL is substituted into the format string resource.
        return getString(R.string.talk7_beta_1_5_news, talk7Domain.getUrl());
    }

    @Override
    public Map<String, Object> getJavascriptInterface() {
        Map<String, Object> javascriptInterface = new HashMap<>();
        // The key is the name under which the page is expected to see the object.
        javascriptInterface.put("Android", new ProductSuggestListJavascriptInterface());
        return javascriptInterface;
    }

    @Override
    public void onBackPressed() {
        // Back reaches the parent only while the drawer is closed; with the drawer open, this
        // method does nothing.
        if(!drawerMenu.isDrawerOpen()){
            super.onBackPressed();
        }
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        // This replaces the parent's navigation click so the toolbar button opens the drawer from
        // the start edge.
        this.toolbar.setNavigationOnClickListener(view -> this.drawerLayout.openDrawer(GravityCompat.START));
    }

    @Override public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    @Override public NavigationView getNavigationView() {
        return navigationView;
    }

    @Override public int getCurrentMenuItemId() {
        return R.id.nav_direct_sale;
    }

    private class ProductSuggestListJavascriptInterface {
        /**
         * WebView runs JavascriptInterface methods on a background thread, not on the UI thread.
         */
        @JavascriptInterface
        public void productSuggest(){
            navigator.navigateToDirectSaleActivity(ProductSuggestListEmptyStateWebViewActivity.this);
            finish();
        }
        @JavascriptInterface
        public void openBrowser(String url) {
            // The screen finishes before the external browser opens.
            finish();
            browser.openBrowser(ProductSuggestListEmptyStateWebViewActivity.this, url);
        }
    }
}
