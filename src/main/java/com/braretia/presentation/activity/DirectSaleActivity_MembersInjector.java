/*
 * Fills a DirectSaleActivity's injectable fields from seven Providers. The constructor or create
 * only stores the providers. injectMembers calls get() on each one and assigns the results to the
 * activity. It writes navigator and trackerManager twice: once through a BaseActivity cast and
 * once through the activity's own type. The static inject methods each set a single field from a
 * provider the caller passes in, and they never touch the stored providers. Because providers are
 * held rather than values, each injection asks the providers again and stores whatever they return
 * at that moment.
 */
package com.braretia.presentation.activity;

import com.braretia.data.client.DirectSaleClient;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.presenter.ProductSearchPresenter;
import com.braretia.presentation.presenter.ProductSuggestPresenter;
import com.braretia.utils.analytics.TrackerManager;
import com.braretia.utils.analytics.TrackerWidget;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DirectSaleActivity_MembersInjector implements MembersInjector<DirectSaleActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<ProductSearchPresenter> productSearchPresenterProvider;

  private final Provider<ProductSuggestPresenter> productSuggestPresenterProvider;

  private final Provider<DirectSaleClient> directSaleClientProvider;

  private final Provider<TrackerWidget> trackerWidgetProvider;

  /**
   * Only keeps references. No get() runs until injectMembers, so nothing is built when the
   * injector is created.
   */
  public DirectSaleActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<ProductSearchPresenter> productSearchPresenterProvider,
      Provider<ProductSuggestPresenter> productSuggestPresenterProvider,
      Provider<DirectSaleClient> directSaleClientProvider,
      Provider<TrackerWidget> trackerWidgetProvider) {
    this.navigatorProvider = navigatorProvider;
    this.trackerManagerProvider = trackerManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.productSearchPresenterProvider = productSearchPresenterProvider;
    this.productSuggestPresenterProvider = productSuggestPresenterProvider;
    this.directSaleClientProvider = directSaleClientProvider;
    this.trackerWidgetProvider = trackerWidgetProvider;
  }

  /**
   * Static factory that does exactly what the constructor does. Each parameter has a distinct
   * Provider type, so a swapped argument fails to compile instead of filling the wrong field.
   */
  public static MembersInjector<DirectSaleActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<ProductSearchPresenter> productSearchPresenterProvider,
      Provider<ProductSuggestPresenter> productSuggestPresenterProvider,
      Provider<DirectSaleClient> directSaleClientProvider,
      Provider<TrackerWidget> trackerWidgetProvider) {
    return new DirectSaleActivity_MembersInjector(
        navigatorProvider,
        trackerManagerProvider,
        remoteConfigProvider,
        productSearchPresenterProvider,
        productSuggestPresenterProvider,
        directSaleClientProvider,
        trackerWidgetProvider);
  }

  @Override
  public void injectMembers(DirectSaleActivity instance) {
    // Fails fast before any provider is asked for a value, so a null target never triggers get()
    // on anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseActivity) instance).navigator = navigatorProvider.get();
    ((BaseActivity) instance).trackerManager = trackerManagerProvider.get();
    // The cast writes above go to the fields as BaseActivity declares them. The writes from here
    // resolve against DirectSaleActivity, so any field of the same name that the subclass declares
    // is filled on its own.
    instance.remoteConfig = remoteConfigProvider.get();
    instance.productSearchPresenter = productSearchPresenterProvider.get();
    instance.productSuggestPresenter = productSuggestPresenterProvider.get();
    // navigatorProvider.get() is called a second time. A provider that returns new instances would
    // leave this field and the BaseActivity one holding different objects.
    instance.navigator = navigatorProvider.get();
    instance.directSaleClient = directSaleClientProvider.get();
    // Second call to trackerManagerProvider.get(), for the same reason as the navigator write
    // above.
    instance.trackerManager = trackerManagerProvider.get();
    instance.trackerWidget = trackerWidgetProvider.get();
  }

  /**
   * Sets one field with no null check, so a null instance throws a NullPointerException at the
   * field write. The injector's stored providers are not used.
   */
  public static void injectProductSearchPresenter(DirectSaleActivity instance, Provider<ProductSearchPresenter> productSearchPresenterProvider) {
    instance.productSearchPresenter = productSearchPresenterProvider.get();
  }

  public static void injectProductSuggestPresenter(DirectSaleActivity instance, Provider<ProductSuggestPresenter> productSuggestPresenterProvider) {
    instance.productSuggestPresenter = productSuggestPresenterProvider.get();
  }

  /**
   * Writes only the navigator seen through DirectSaleActivity and leaves the BaseActivity-cast
   * field as it is.
   */
  public static void injectNavigator(DirectSaleActivity instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectDirectSaleClient(DirectSaleActivity instance, Provider<DirectSaleClient> directSaleClientProvider) {
    instance.directSaleClient = directSaleClientProvider.get();
  }

  /**
   * Like injectNavigator, this sets only the field seen through DirectSaleActivity, not the one
   * reached through the BaseActivity cast.
   */
  public static void injectTrackerManager(DirectSaleActivity instance, Provider<TrackerManager> trackerManagerProvider) {
    instance.trackerManager = trackerManagerProvider.get();
  }

  public static void injectTrackerWidget(DirectSaleActivity instance, Provider<TrackerWidget> trackerWidgetProvider) {
    instance.trackerWidget = trackerWidgetProvider.get();
  }
}
