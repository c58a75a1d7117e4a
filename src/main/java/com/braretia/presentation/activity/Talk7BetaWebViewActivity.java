/*
 * WebView screen for the Talk7 Beta landing page, with a navigation drawer. The page URL is the
 * domain's https address followed by a string resource path. The page reaches the app through a
 * Talk7BetaJavascriptInterface offered under the key "Android", which calls back onOptInClick and
 * onVideoClick here. Opting in asks Talk7BetaClient to join the beta; on success it navigates to
 * the message list with a confirmation message, on failure it shows a toast.
 */
package com.braretia.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.widget.Toast;

import com.evnotra.commons.presentation.drawer.DrawerCompositor;
import com.braretia.R;
import com.braretia.data.client.Talk7BetaClient;
import com.braretia.infra.Talk7Domain;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.drawer.Talk7DrawerMenu;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.webview.Talk7BetaJavascriptInterface;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Talk7Beta landing page implementation
 */
public class Talk7BetaWebViewActivity extends WebViewActivity implements
        DrawerCompositor.OnDrawerListener, Talk7BetaJavascriptInterface.OnJavascriptClickListener {

    private static final String ANDROID = "Android";

    @Inject
    Navigator navigator;

    @Inject
    Talk7Domain talk7Domain;

    @Inject
    Talk7BetaClient talk7BetaClient;

    /**
     * Bound by the view binder from R.id.drawer_layout; it is null before binding and after
     * unbinding.
     */
    DrawerLayout drawerLayout;

    NavigationView navigationView;

    private Talk7DrawerMenu drawerMenu;

    @Override
    public void initializeContentView() {
        Talk7Application.getApplication().getComponent().inject(this);
        setContentView(R.layout.activity_talk7_beta);

        setUpCustomWebView();
        drawerMenu = Talk7DrawerMenu.attach(this);
    }

    @Override
    public void onBackPressed() {
        // While the drawer is open, this method ignores the back press, and nothing here closes
        // the drawer.
        if (!drawerMenu.isDrawerOpen()) {
            super.onBackPressed();
        }
    }

    @Override
    public Map<String, Object> getJavascriptInterface() {
        Map<String, Object> map = new HashMap<>();
        // Each call creates a new interface object that uses this activity as its click listener
        // together with the injected navigator.
        map.put(ANDROID, new Talk7BetaJavascriptInterface(this, navigator));
        return map;
    }

    @Override
    public String getUrl() {
        return talk7Domain
                .getUrlWithHttpsProtocol()
                .concat(getString(R.string.talk7_beta_landing_page));
    }

    @Override
    protected void setUpToolbar() {
        enableHomeIndicator();
        toolbar.setTitle(R.string.talk7_beta);
        // The navigation icon opens the drawer from the start edge, which is the left edge in
        // left-to-right layouts.
        toolbar.setNavigationOnClickListener(view -> drawerLayout.openDrawer(GravityCompat.START));
    }

    @Override
    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    @Override
    public NavigationView getNavigationView() {
        return navigationView;
    }

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, Talk7BetaWebViewActivity.class);
        intent.putExtra("title", "Talk7 Beta");
        intent.putExtra("closeButton", true);
        return intent;
    }

    @Override
    public void onOptInClick() {
        talk7BetaClient.joinBeta(new Talk7BetaClient.Talk7BetaClientListener() {
            @Override
            public void onSuccess() {
                // On success it leaves the beta page for the message list and passes the join
                // confirmation text to show there.
                navigator.navigateToMessageListWithMessage(
                        Talk7BetaWebViewActivity.this,
                        getString(R.string.talk7_beta_join_success));
            }

            @Override
            public void onFailure() {
                Toast.makeText(
                        Talk7BetaWebViewActivity.this, R.string.error_message_join_beta,
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onVideoClick(String videoUrl) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl)));
    }

    @Override
    public int getCurrentMenuItemId() {
        return R.id.nav_direct_sale;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items and without calling super, so this screen shows no
        // options items.
        return true;
    }
}
