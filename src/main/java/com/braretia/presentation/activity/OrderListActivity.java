/*
 * Drawer screen that lists orders in tabs. onCreate injects dependencies, records the open event
 * and fills the ViewPager with an OrderPagerAdapter for OrderFilter.OPEN. The spinner lists every
 * OrderFilter, and selecting one swaps in a new adapter for that filter and re-syncs the
 * TabLayout; each tab is an OrderListFragment for one sub-filter. As a CustomWebView listener, the
 * activity also supplies the "Android" script interface, a progress listener and a cookie
 * mediator, and it routes URLs that match a non-web-view rule to native navigation.
 */
package com.braretia.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnotra.commons.util.Elo7CookieMediator;
import com.evnotra.commons.webview.CustomWebView;
import com.evnotra.commons.webview.ProgressBarListener;
import com.braretia.R;
import com.braretia.infra.Talk7Domain;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.adapter.FilterOrderAdapter;
import com.braretia.presentation.fragment.OrderListFragment;
import com.braretia.presentation.model.filter.OrderFilter;
import com.braretia.presentation.model.filter.OrderSubFilter;
import com.braretia.presentation.navigation.PathNavigationResolver;
import com.braretia.presentation.navigation.PathNavigationRule;
import com.braretia.presentation.navigation.WebViewRule;
import com.braretia.presentation.webview.OrderJavascriptInterface;
import com.braretia.utils.analytics.TrackerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class OrderListActivity extends NavigationDrawerActivity
        implements CustomWebView.OnCustomWebViewListener, OrderListFragment.OnOrderListListener {

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.container)
    ViewPager viewPager;

    @BindView(R.id.spinner_nav)
    Spinner spinnerFilter;

    @Inject
    Talk7Domain talk7Domain;

    @Inject
    TrackerManager trackerManager;

    @Inject
    PathNavigationResolver pathResolver;

    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Injection happens after super.onCreate, so the injected fields are not yet set while the
        // superclass onCreate runs; trackerManager is used only after this line.
        Talk7Application.getApplication().getComponent().inject(this);

        trackerManager.trackOpenOrderList();

        // Guarded because getSupportActionBar can return null.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // The pager starts on OrderFilter.OPEN whatever spinner item is selected. Setting the
        // spinner's adapter below may also fire onItemSelected, which rebuilds the pager for
        // position 0.
        OrderPagerAdapter orderPagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), OrderFilter.OPEN);
        redrawViewPagerWithOrderFilter(orderPagerAdapter, viewPager);

        OrderFilter[] filters = OrderFilter.values();
        FilterOrderAdapter spinnerAdapter = new FilterOrderAdapter(this, filters);

        spinnerFilter.setOnItemSelectedListener(new FilterSpinnerListener());
        spinnerFilter.setAdapter(spinnerAdapter);
    }

    /**
     * Replacing the adapter and running setupWithViewPager again rebuilds the tabs from the new
     * adapter's page titles.
     */
    private void redrawViewPagerWithOrderFilter(OrderPagerAdapter orderPagerAdapter, ViewPager pager) {
        pager.setAdapter(orderPagerAdapter);
        tabLayout.setupWithViewPager(pager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Results are passed on to the fragments held by the manager, skipping null entries in
        // that list.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (null != fragment) {
                fragment.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    @Override
    public void initializeContentView() {
        setContentView(R.layout.activity_order_list);
    }

    /**
     * Stored for getPageChangeListeners. If that method is called before this one, the
     * ProgressBarListener receives null.
     */
    @Override
    public void setProgressBar(ProgressBar progressbar) {
        this.progressBar = progressbar;
    }

    @Override
    public void networkFailed(int errorCode, String description) {
        // Web view errors are only reported to the tracker; nothing is shown here.
        trackerManager.trackWebViewError(errorCode, description);
    }

    @Override
    public boolean isUrlProcessorProcessed(String url) {
        // A URL that matches no rule, or whose rule is a WebViewRule, returns false. Any other
        // rule opens its native screen through navigator with this activity's intent and returns
        // true.
        PathNavigationRule pathNavigationRule = pathResolver.correspondsToARule(url);

        if (pathNavigationRule == null || pathNavigationRule instanceof WebViewRule) {
            return false;
        }

        pathNavigationRule.resolve(navigator, this, getIntent());
        return true;
    }

    @Override
    public Map<String, Object> getJavascriptInterface() {
        Map<String, Object> jsInterface = new HashMap<>();
        jsInterface.put("Android", new OrderJavascriptInterface(this, navigator));
        return jsInterface;
    }

    @Override
    public List<CustomWebView.PageChangeListener> getPageChangeListeners() {
        List<CustomWebView.PageChangeListener> listeners = new ArrayList<>();
        listeners.add(new ProgressBarListener(progressBar));
        return listeners;
    }

    @Override
    public Elo7CookieMediator getElo7CookieManager() {
        // A new mediator is built on each call, tied to the domain URL with its protocol removed.
        return new Elo7CookieMediator(this, talk7Domain.getUrlWithoutProtocol());
    }

    @Override
    public int getCurrentMenuItemId() {
        return R.id.nav_orders;
    }

    /**
     * The pages are the sub-filters of one OrderFilter: getCount is their number, and position
     * indexes that list. For example, a filter with three sub-filters gives positions 0 to 2, each
     * a fragment loaded with the filter's URL string and that sub-filter and titled by the
     * sub-filter's string resource.
     */
    class OrderPagerAdapter extends FragmentStatePagerAdapter {

        private final OrderFilter orderFilter;

        public OrderPagerAdapter(FragmentManager fm, OrderFilter orderFilter) {
            super(fm);
            this.orderFilter = orderFilter;
        }

        @Override
        public Fragment getItem(int position) {
            OrderSubFilter orderSubFilter = getSubFilter(position);
            // The filter holds a string resource id for its URL, which is resolved here for each
            // fragment.
            return OrderListFragment.newInstance(getString(orderFilter.getURL()), orderSubFilter);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            OrderSubFilter orderSubFilter = getSubFilter(position);
            return getString(orderSubFilter.getTitleStringRes());
        }

        private OrderSubFilter getSubFilter(int position) {
            return orderFilter.getOrderSubFilters().get(position);
        }

        @Override
        public int getCount() {
            return orderFilter.getOrderSubFilters().size();
        }

    }

    private class FilterSpinnerListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Positions come from the adapter built on OrderFilter.values(), so
            // getOrderFilterForPosition has to follow that same order.
            OrderFilter orderFilter = OrderFilter.getOrderFilterForPosition(position);

            // Each selection builds a new adapter for the chosen filter and redraws the pager and
            // tabs.
            OrderPagerAdapter orderPagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), orderFilter);
            redrawViewPagerWithOrderFilter(orderPagerAdapter, viewPager);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // do nothing
        }
    }
}
