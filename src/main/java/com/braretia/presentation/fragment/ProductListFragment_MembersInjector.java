/*
 * Fills the injectable fields of a ProductListFragment from five providers that are stored once,
 * at construction. The create factory and the constructor only keep the providers. injectMembers
 * then asks each provider for one value and writes it straight into the matching fragment field,
 * in a fixed order. The static inject methods do the same for a single field. Because the fields
 * are assigned directly from another class in the same package, they cannot be private on the
 * fragment.
 */
package com.braretia.presentation.fragment;

import com.braretia.data.client.InstallmentClient;
import com.braretia.presentation.adapter.ProductListAdapter;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.presenter.product.ProductListPresenter;
import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no per-fragment state, so one instance can serve any number of fragments. Each injection
 * asks every provider again, so whether two fragments share an object depends on how the provider
 * is scoped.
 */
public final class ProductListFragment_MembersInjector
    implements MembersInjector<ProductListFragment> {
  private final Provider<InstallmentClient> installmentClientProvider;

  private final Provider<ProductListPresenter> presenterProvider;

  private final Provider<ProductListAdapter> productListAdapterProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  public ProductListFragment_MembersInjector(
      Provider<InstallmentClient> installmentClientProvider,
      Provider<ProductListPresenter> presenterProvider,
      Provider<ProductListAdapter> productListAdapterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider) {
    this.installmentClientProvider = installmentClientProvider;
    this.presenterProvider = presenterProvider;
    this.productListAdapterProvider = productListAdapterProvider;
    this.navigatorProvider = navigatorProvider;
    this.trackerManagerProvider = trackerManagerProvider;
  }

  /**
   * Equivalent to calling the constructor with the same five providers.
   */
  public static MembersInjector<ProductListFragment> create(
      Provider<InstallmentClient> installmentClientProvider,
      Provider<ProductListPresenter> presenterProvider,
      Provider<ProductListAdapter> productListAdapterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider) {
    return new ProductListFragment_MembersInjector(
        installmentClientProvider,
        presenterProvider,
        productListAdapterProvider,
        navigatorProvider,
        trackerManagerProvider);
  }

  @Override
  public void injectMembers(ProductListFragment instance) {
    // Rejects a null target before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get runs once per call, in this order. If one throws, the fields before it
    // are already set and the fields after it keep their old values.
    instance.installmentClient = installmentClientProvider.get();
    instance.presenter = presenterProvider.get();
    instance.productListAdapter = productListAdapterProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.trackerManager = trackerManagerProvider.get();
  }

  /**
   * Unlike injectMembers, this does no null check. Java evaluates the provider's get before the
   * assignment fails on a null instance, so the provider has already been asked by the time the
   * NullPointerException is thrown.
   */
  public static void injectInstallmentClient(
      ProductListFragment instance, Provider<InstallmentClient> installmentClientProvider) {
    instance.installmentClient = installmentClientProvider.get();
  }

  public static void injectPresenter(
      ProductListFragment instance, Provider<ProductListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectProductListAdapter(
      ProductListFragment instance, Provider<ProductListAdapter> productListAdapterProvider) {
    instance.productListAdapter = productListAdapterProvider.get();
  }

  public static void injectNavigator(
      ProductListFragment instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectTrackerManager(
      ProductListFragment instance, Provider<TrackerManager> trackerManagerProvider) {
    instance.trackerManager = trackerManagerProvider.get();
  }
}
