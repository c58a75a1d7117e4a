/*
 * Fills the six injected fields of CollectionActivityDetailFragment from the providers given at
 * construction. injectMembers checks for null, then sets all six fields, calling each provider's
 * get once. The static inject methods each set one field from the provider passed in. The fragment
 * calls inject on the application component in onCreateView, and that injection must finish before
 * the React screen is started there.
 */
package com.braretia.presentation.fragment;

import com.facebook.react.ReactInstanceManager;
import com.braretia.infra.CookieManager;
import com.braretia.infra.Talk7Domain;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.navigation.PathNavigationResolver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectionActivityDetailFragment_MembersInjector implements MembersInjector<CollectionActivityDetailFragment> {
  /**
   * One provider per injected field, kept for the life of this injector and read again on every
   * injectMembers call.
   */
  private final Provider<ReactInstanceManager> reactInstanceManagerProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<Talk7Domain> talk7DomainProvider;
  private final Provider<CookieManager> cookieManagerProvider;
  private final Provider<PathNavigationResolver> pathResolverProvider;
  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * The parameter order (React manager, navigator, domain, cookies, resolver, remote config) must
   * match the order used by create.
   */
  public CollectionActivityDetailFragment_MembersInjector(Provider<ReactInstanceManager> reactInstanceManagerProvider, Provider<Navigator> navigatorProvider, Provider<Talk7Domain> talk7DomainProvider, Provider<CookieManager> cookieManagerProvider, Provider<PathNavigationResolver> pathResolverProvider, Provider<RemoteConfig> remoteConfigProvider) {
    this.reactInstanceManagerProvider = reactInstanceManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.talk7DomainProvider = talk7DomainProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.pathResolverProvider = pathResolverProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  /**
   * Static factory that forwards its six providers unchanged to the constructor.
   */
  public static MembersInjector<CollectionActivityDetailFragment> create(Provider<ReactInstanceManager> reactInstanceManagerProvider, Provider<Navigator> navigatorProvider, Provider<Talk7Domain> talk7DomainProvider, Provider<CookieManager> cookieManagerProvider, Provider<PathNavigationResolver> pathResolverProvider, Provider<RemoteConfig> remoteConfigProvider) {
      return new CollectionActivityDetailFragment_MembersInjector(reactInstanceManagerProvider, navigatorProvider, talk7DomainProvider, cookieManagerProvider, pathResolverProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(CollectionActivityDetailFragment instance) {
    // A null fragment fails before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get here can return a new object or a shared one, depending on how the component scopes
    // that binding.
    instance.reactInstanceManager = reactInstanceManagerProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.talk7Domain = talk7DomainProvider.get();
    instance.cookieManager = cookieManagerProvider.get();
    instance.pathResolver = pathResolverProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
  }

  /**
   * Each of these static methods sets only its named field, with no null check on instance, and
   * leaves the other five fields as they are.
   */
  public static void injectReactInstanceManager(CollectionActivityDetailFragment instance, Provider<ReactInstanceManager> reactInstanceManagerProvider) {
    instance.reactInstanceManager = reactInstanceManagerProvider.get();
  }

  public static void injectNavigator(CollectionActivityDetailFragment instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectTalk7Domain(CollectionActivityDetailFragment instance, Provider<Talk7Domain> talk7DomainProvider) {
    instance.talk7Domain = talk7DomainProvider.get();
  }

  public static void injectCookieManager(CollectionActivityDetailFragment instance, Provider<CookieManager> cookieManagerProvider) {
    instance.cookieManager = cookieManagerProvider.get();
  }

  public static void injectPathResolver(CollectionActivityDetailFragment instance, Provider<PathNavigationResolver> pathResolverProvider) {
    instance.pathResolver = pathResolverProvider.get();
  }

  public static void injectRemoteConfig(CollectionActivityDetailFragment instance, Provider<RemoteConfig> remoteConfigProvider) {
    instance.remoteConfig = remoteConfigProvider.get();
  }
}
