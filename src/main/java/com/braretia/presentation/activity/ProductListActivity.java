/*
 * Shows products in tabs, one per ProductListFilter value, with a button that opens product
 * registration and a search bar set up by the injected ProductSearchPresenter. Content setup
 * injects the activity from a lazily built component, binds views and installs the product pager;
 * on a server error the pager is swapped for one with error pages under the same tab titles, and a
 * retry restores the product pager. The search query survives recreation through the saved state
 * bundle, and lifecycle and back handling are shared with the injected ReactInstanceManager.
 */
package com.braretia.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDelegate;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.react.ReactInstanceManager;
import com.braretia.R;
import com.braretia.broadcast.ProductListBroadcastReceiver;
import com.braretia.internal.di.components.ComponentProvider;
import com.braretia.internal.di.components.DaggerTalk7Component;
import com.braretia.internal.di.components.Talk7Component;
import com.braretia.internal.di.modules.AdvertisementModule;
import com.braretia.internal.di.modules.ProductListModule;
import com.braretia.internal.di.modules.Talk7Module;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.fragment.AdvertisementDialogFragment;
import com.braretia.presentation.fragment.ProductListFragment;
import com.braretia.presentation.fragment.error.ServerErrorFragment;
import com.braretia.presentation.model.ProductViewModel;
import com.braretia.presentation.model.filter.ProductListFilter;
import com.braretia.presentation.presenter.ProductListView;
import com.braretia.presentation.presenter.ProductSearchPresenter;

import javax.inject.Inject;

public class ProductListActivity extends NavigationDrawerActivity implements ProductListView,
        ComponentProvider<Talk7Component> {

    /**
     * Boolean intent extra; when true the pager jumps to the all products tab after each adapter
     * install.
     */
    private static final String EXTRA_OPEN_ALL_TAB = "openAllTab";
    private static final String SAVED_INSTANCE_QUERY = "savedInstanceQuery";
    private static final int DEFAULT_TAB = 0;
    /**
     * Offscreen page limit for the ViewPager: with 2, up to two pages on each side of the visible
     * one keep their fragments alive.
     */
    private static final int VIEW_PAGER_ITEMS_LIMIT = 2;

    static {
        // Runs once when the class loads and turns on vector drawable support from resources for
        // the whole process, before any instance inflates views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static Intent getCallingIntent(final Context context) {
        return new Intent(context, ProductListActivity.class);
    }

    @BindView(R.id.container) ViewPager viewPager;
    @BindView(R.id.tabs) TabLayout tabLayout;
    @BindView(R.id.new_product) FloatingActionButton newProduct;

    @Inject
    ProductSearchPresenter presenter;

    private Talk7Component productListComponent;

    @Inject
    ReactInstanceManager reactInstanceManager;

    @Override
    public void initializeContentView() {
        setContentView(R.layout.activity_product_list);
        // Order matters: injection supplies presenter and the component, binding fills viewPager,
        // tabLayout and newProduct, and setProductAdapter then uses those bound views.
        getOrCreateInjector().inject(this);
        ButterKnife.bind(this);
        setProductAdapter();
    }

    private Talk7Component getOrCreateInjector() {
        final Talk7Application application = (Talk7Application) getApplication();
        // Built on first use and reused until onDestroy clears it; the application cast throws
        // ClassCastException if the application is not a Talk7Application.
        if (productListComponent == null) {
            productListComponent = DaggerTalk7Component.builder()
                    .talk7Module(new Talk7Module(application))
                    .productListModule(new ProductListModule())
                    .advertisementModule(new AdvertisementModule(this))
                    .build();
        }
        return productListComponent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must already be injected here, which initializeContentView does; a bundle
        // saved with a null query still contains the key, so setCurrentQuery then receives null.
        if (savedInstanceState != null && savedInstanceState.containsKey(SAVED_INSTANCE_QUERY)) {
            presenter.setCurrentQuery(savedInstanceState.getString(SAVED_INSTANCE_QUERY));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the cached component, so a later getOrCreateInjector call would build a new one.
        productListComponent = null;
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostDestroy(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // The presenter inflates the search bar into the menu, and its return value decides
        // whether the menu is shown.
        return presenter.setUpSearchBar(getMenuInflater(), menu, this);
    }

    @Override
    public void showErrorView() {
        // The instanceof check makes repeated error reports a no-op, so the error pages are not
        // rebuilt each time; the new product button stays hidden until setProductAdapter shows it
        // again.
        if (!(viewPager.getAdapter() instanceof ErrorPagerAdapter)) {
            viewPager.setAdapter(new ErrorPagerAdapter(getSupportFragmentManager()));
            tabLayout.setupWithViewPager(viewPager);
            newProduct.hide();
        }
    }

    @Override
    public void onProductSelected(final ProductViewModel product) {
        navigator.navigateToProductWebView(this, product.getProductUrl(), product.getTitle());
    }

    @Override
    public String getCurrentQuery() {
        return presenter.getCurrentQuery();
    }

    @Override
    public void onAdvertisement(final String deeplink) {
        // One advertisement dialog at a time: a deeplink that arrives while one is showing is
        // dropped.
        if (!AdvertisementDialogFragment.isShowing(getSupportFragmentManager())) {
            AdvertisementDialogFragment.attachOn(this, deeplink);
        }
    }

    @Override
    public void onTryAgainClick() {
        // Reinstalls the product pager, which also shows the new product button again and
        // reapplies the all products tab choice.
        setProductAdapter();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(SAVED_INSTANCE_QUERY, presenter.getCurrentQuery());
    }

    private void setProductAdapter() {
        viewPager.setOffscreenPageLimit(VIEW_PAGER_ITEMS_LIMIT);
        viewPager.setAdapter(new ProductPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        newProduct.show();
        setUpTabs();
    }

    private void setUpTabs() {
        // The extra defaults to false when absent, leaving the current page unchanged.
        if (getIntent().getBooleanExtra(EXTRA_OPEN_ALL_TAB, false)) {
            viewPager.setCurrentItem(ProductListFilter.ALL_PRODUCTS.getPosition());
        }
    }

    @OnClick(R.id.new_product)
    void onNewProductClick() {
        navigator.navigateToProductRegistration(this);
    }

    @Override
    public Talk7Component getComponent() {
        return getOrCreateInjector();
    }

    @Override
    public void showSuccessMessage(final String message) {
        Toast.makeText(ProductListActivity.this, message, Toast.LENGTH_SHORT).show();
        dismissAdvertisementDialogFragment();
        ProductListBroadcastReceiver.doRefresh();
    }

    @Override
    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reactInstanceManager != null) {
            // The second argument registers this activity as the back button handler, so React
            // Native calls invokeDefaultOnBackPressed when JavaScript does not handle back.
            reactInstanceManager.onHostResume(this, this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostPause(this);
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Falls through to the superclass onBackPressed, the screen's normal back behaviour.
        super.onBackPressed();
    }

    @Override
    public void close() {
        dismissAdvertisementDialogFragment();
    }

    private void dismissAdvertisementDialogFragment() {
        AdvertisementDialogFragment.dismiss(getSupportFragmentManager());
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public int getCurrentMenuItemId() {
        return R.id.nav_product_list;
    }

    /**
     * Pages follow ProductListFilter positions; each page is a ProductListFragment for the filter
     * at that position.
     */
    class ProductPagerAdapter extends FragmentStatePagerAdapter {

        ProductPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(final int position) {
            final ProductListFragment fragment = ProductListFragment
                    .newInstance(ProductListFilter.getByPosition(position));
            // Every tab fragment receives this activity's launching intent.
            fragment.setProductListIntent(getIntent());
            return fragment;
        }

        @Override
        public int getCount() {
            return ProductListFilter.values().length;
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            final int resString = ProductListFilter.getByPosition(position).getTitle();
            // Titles come from the filter's string resource, upper-cased with the device's default
            // locale.
            return getString(resString).toUpperCase();
        }
    }

    /**
     * Keeps the same tab count and titles as ProductPagerAdapter so the tab strip looks unchanged
     * while every page is a ServerErrorFragment.
     */
    class ErrorPagerAdapter extends FragmentStatePagerAdapter {

        ErrorPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(final int position) {
            return ServerErrorFragment.newInstance();
        }

        @Override
        public int getCount() {
            return ProductListFilter.values().length;
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            final int resString = ProductListFilter.getByPosition(position).getTitle();
            return getString(resString).toUpperCase();
        }
    }
}
