/*
 * Fills the injected fields of ChooseProductsToSuggestActivity from five providers, calling get on
 * a provider for every assignment. create and the constructor only store the providers;
 * injectMembers does the work, rejecting a null instance and then setting the navigator, tracker,
 * remote config and both presenters. The static inject methods each set one field for callers that
 * hold a single provider.
 */
package com.braretia.presentation.activity;

import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.presenter.ProductSearchPresenter;
import com.braretia.presentation.presenter.ProductSuggestPresenter;
import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseProductsToSuggestActivity_MembersInjector
    implements MembersInjector<ChooseProductsToSuggestActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<ProductSearchPresenter> productSearchPresenterProvider;

  private final Provider<ProductSuggestPresenter> productSuggestPresenterProvider;

  public ChooseProductsToSuggestActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<ProductSearchPresenter> productSearchPresenterProvider,
      Provider<ProductSuggestPresenter> productSuggestPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.trackerManagerProvider = trackerManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.productSearchPresenterProvider = productSearchPresenterProvider;
    this.productSuggestPresenterProvider = productSuggestPresenterProvider;
  }

  public static MembersInjector<ChooseProductsToSuggestActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<ProductSearchPresenter> productSearchPresenterProvider,
      Provider<ProductSuggestPresenter> productSuggestPresenterProvider) {
    return new ChooseProductsToSuggestActivity_MembersInjector(
        navigatorProvider,
        trackerManagerProvider,
        remoteConfigProvider,
        productSearchPresenterProvider,
        productSuggestPresenterProvider);
  }

  @Override
  public void injectMembers(ChooseProductsToSuggestActivity instance) {
    // A null instance throws NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseActivity) instance).navigator = navigatorProvider.get();
    instance.trackerManager = trackerManagerProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
    instance.productSearchPresenter = productSearchPresenterProvider.get();
    instance.productSuggestPresenter = productSuggestPresenterProvider.get();
    // The activity declares its own navigator field, which hides the one in BaseActivity. The cast
    // above writes the inherited field and this line writes the subclass field, each with a
    // separate get call, so whether both hold the same object depends on the provider's scoping.
    instance.navigator = navigatorProvider.get();
  }

  public static void injectProductSearchPresenter(
      ChooseProductsToSuggestActivity instance,
      Provider<ProductSearchPresenter> productSearchPresenterProvider) {
    instance.productSearchPresenter = productSearchPresenterProvider.get();
  }

  public static void injectProductSuggestPresenter(
      ChooseProductsToSuggestActivity instance,
      Provider<ProductSuggestPresenter> productSuggestPresenterProvider) {
    instance.productSuggestPresenter = productSuggestPresenterProvider.get();
  }

  /**
   * Sets only the subclass navigator field; the hidden BaseActivity field keeps whatever it held
   * before.
   */
  public static void injectNavigator(
      ChooseProductsToSuggestActivity instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
