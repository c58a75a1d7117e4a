/*
 * Fills every injected field of a ProductAdvertisementWebViewActivity, including those declared on
 * its superclasses. It first calls the static helpers of BaseActivity_MembersInjector and
 * WebViewActivity_MembersInjector, then sets the two fields this class declares. The navigator and
 * Talk7Domain providers each serve a superclass helper and a field here, so each is queried twice
 * per injection. Whether both fields receive the same object depends on the provider's scope.
 */
package com.braretia.presentation.productregistration;

import com.braretia.infra.Talk7Domain;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.presentation.activity.BaseActivity_MembersInjector;
import com.braretia.presentation.activity.WebViewActivity_MembersInjector;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.navigation.PathNavigationResolver;
import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductAdvertisementWebViewActivity_MembersInjector implements
    MembersInjector<ProductAdvertisementWebViewActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<Talk7Domain> talk7DomainProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<PathNavigationResolver> pathResolverProvider;

  /**
   * The parameter order differs from the field declaration order; callers of create must pass the
   * providers in this parameter order.
   */
  public ProductAdvertisementWebViewActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<PathNavigationResolver> pathResolverProvider) {
    this.navigatorProvider = navigatorProvider;
    this.trackerManagerProvider = trackerManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.talk7DomainProvider = talk7DomainProvider;
    this.pathResolverProvider = pathResolverProvider;
  }

  public static MembersInjector<ProductAdvertisementWebViewActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<PathNavigationResolver> pathResolverProvider) {
    return new ProductAdvertisementWebViewActivity_MembersInjector(
        navigatorProvider,
        trackerManagerProvider,
        remoteConfigProvider,
        talk7DomainProvider,
        pathResolverProvider);
  }

  @Override
  public void injectMembers(ProductAdvertisementWebViewActivity instance) {
    // A null activity fails before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled first, base activity before web view activity; each helper
    // calls get on the provider passed to it.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectTrackerManager(instance, trackerManagerProvider);
    BaseActivity_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider);
    WebViewActivity_MembersInjector.injectTalk7Domain(instance, talk7DomainProvider);
    WebViewActivity_MembersInjector.injectPathResolver(instance, pathResolverProvider);
    // These two fields receive a second value from the same providers already passed to the
    // superclass helpers above.
    instance.navigator = navigatorProvider.get();
    instance.talk7Domain = talk7DomainProvider.get();
  }

  /**
   * Sets only this class's own navigator field; any superclass field is left as it is.
   */
  public static void injectNavigator(
      ProductAdvertisementWebViewActivity instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectTalk7Domain(
      ProductAdvertisementWebViewActivity instance, Provider<Talk7Domain> talk7DomainProvider) {
    instance.talk7Domain = talk7DomainProvider.get();
  }
}
