/*
 * Fills the empty-state web view activity's injected fields from six providers, including the
 * inherited talk7Domain and pathResolver. create is a static factory for the constructor.
 * injectMembers rejects a null instance first. Navigator is asked twice: once for BaseActivity's
 * field and once for the subclass's own field of the same name. The static helpers set only
 * navigator or browser. The activity triggers this injection from initializeContentView.
 */
package com.braretia.presentation.activity;

import com.braretia.infra.Talk7Domain;
import com.braretia.infra.browser.Browser;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.navigation.PathNavigationResolver;
import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductSuggestListEmptyStateWebViewActivity_MembersInjector implements MembersInjector<ProductSuggestListEmptyStateWebViewActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<Talk7Domain> talk7DomainProvider;

  private final Provider<PathNavigationResolver> pathResolverProvider;

  private final Provider<Browser> browserProvider;

  public ProductSuggestListEmptyStateWebViewActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, 
      Provider<TrackerManager> trackerManagerProvider, 
      Provider<RemoteConfig> remoteConfigProvider, 
      Provider<Talk7Domain> talk7DomainProvider, 
      Provider<PathNavigationResolver> pathResolverProvider, 
      Provider<Browser> browserProvider) {  
      this.navigatorProvider = navigatorProvider;
      this.trackerManagerProvider = trackerManagerProvider;
      this.remoteConfigProvider = remoteConfigProvider;
      this.talk7DomainProvider = talk7DomainProvider;
      this.pathResolverProvider = pathResolverProvider;
      this.browserProvider = browserProvider;
  }

  public static MembersInjector<ProductSuggestListEmptyStateWebViewActivity> create(
      Provider<Navigator> navigatorProvider, 
      Provider<TrackerManager> trackerManagerProvider, 
      Provider<RemoteConfig> remoteConfigProvider, 
      Provider<Talk7Domain> talk7DomainProvider, 
      Provider<PathNavigationResolver> pathResolverProvider, 
      Provider<Browser> browserProvider) {  
      return new ProductSuggestListEmptyStateWebViewActivity_MembersInjector(navigatorProvider, trackerManagerProvider, remoteConfigProvider, talk7DomainProvider, pathResolverProvider, browserProvider);
  }

  @Override
  public void injectMembers(ProductSuggestListEmptyStateWebViewActivity instance) {  
    if (instance == null) {
      // The exception is thrown before any provider is asked for a value.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((com.braretia.presentation.activity.BaseActivity) instance).navigator = navigatorProvider.get();
    instance.trackerManager = trackerManagerProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
    // getUrl reads talk7Domain, so it must be set before the page URL is built.
    instance.talk7Domain = talk7DomainProvider.get();
    instance.pathResolver = pathResolverProvider.get();
    // This is the navigator the JavaScript interface uses to open direct sale.
    instance.navigator = navigatorProvider.get();
    // openBrowser, called from the page, uses this field to open links.
    instance.browser = browserProvider.get();
  }

  /**
   * Each helper calls its provider again, so it may store a different object from the one
   * injectMembers set.
   */
  public static void injectNavigator(ProductSuggestListEmptyStateWebViewActivity instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectBrowser(ProductSuggestListEmptyStateWebViewActivity instance, Provider<Browser> browserProvider) {
    instance.browser = browserProvider.get();
  }
}
