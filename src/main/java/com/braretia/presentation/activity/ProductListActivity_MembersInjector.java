/*
 * Fills the five injectable fields of a ProductListActivity, including presenter and
 * reactInstanceManager, from providers held for the lifetime of this injector. injectMembers calls
 * get on each provider on every injection in a fixed order, navigator first and
 * reactInstanceManager last, so provider scoping decides whether instances are shared between
 * activities. A null activity is rejected with NullPointerException before any field is assigned.
 */
package com.braretia.presentation.activity;

import com.facebook.react.ReactInstanceManager;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.presenter.ProductSearchPresenter;
import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductListActivity_MembersInjector implements MembersInjector<ProductListActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<ProductSearchPresenter> presenterProvider;

  private final Provider<ReactInstanceManager> reactInstanceManagerProvider;

  public ProductListActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<ProductSearchPresenter> presenterProvider,
      Provider<ReactInstanceManager> reactInstanceManagerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.trackerManagerProvider = trackerManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.presenterProvider = presenterProvider;
    this.reactInstanceManagerProvider = reactInstanceManagerProvider;
  }

  public static MembersInjector<ProductListActivity> create(Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<ProductSearchPresenter> presenterProvider,
      Provider<ReactInstanceManager> reactInstanceManagerProvider) {
    // Static factory, equivalent to the constructor with the same provider arguments.
    return new ProductListActivity_MembersInjector(navigatorProvider, trackerManagerProvider, remoteConfigProvider, presenterProvider, reactInstanceManagerProvider);
  }

  @Override
  public void injectMembers(ProductListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.trackerManager = trackerManagerProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
    instance.presenter = presenterProvider.get();
    instance.reactInstanceManager = reactInstanceManagerProvider.get();
  }

  /**
   * Sets just presenter, with no null check on the instance, so a null activity fails at the
   * assignment with NullPointerException.
   */
  public static void injectPresenter(ProductListActivity instance,
      Provider<ProductSearchPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  /**
   * Same single-field pattern for reactInstanceManager; the other four fields are not touched.
   */
  public static void injectReactInstanceManager(ProductListActivity instance,
      Provider<ReactInstanceManager> reactInstanceManagerProvider) {
    instance.reactInstanceManager = reactInstanceManagerProvider.get();
  }
}
