/*
 * Fills the six injected fields of CollectionsActivitiesFragment from Dagger Providers. The
 * injector is built once with one Provider per dependency, through the constructor or create, and
 * injectMembers then calls get on each Provider and writes the result straight into the fragment's
 * package-private fields. The static inject methods do the same for a single field, taking the
 * Provider as an argument instead of a stored one.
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

public final class CollectionsActivitiesFragment_MembersInjector implements MembersInjector<CollectionsActivitiesFragment> {
  /**
   * Each Provider's binding decides whether get returns a shared or a new instance; the injector
   * only stores them and calls get at injection time, not at construction.
   */
  private final Provider<ReactInstanceManager> reactInstanceManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Talk7Domain> talk7DomainProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<PathNavigationResolver> pathResolverProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public CollectionsActivitiesFragment_MembersInjector(
      Provider<ReactInstanceManager> reactInstanceManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<PathNavigationResolver> pathResolverProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.reactInstanceManagerProvider = reactInstanceManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.talk7DomainProvider = talk7DomainProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.pathResolverProvider = pathResolverProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  /**
   * Same as calling the constructor; the argument order is reactInstanceManager, navigator,
   * talk7Domain, cookieManager, pathResolver, remoteConfig, which differs from the field order in
   * the fragment.
   */
  public static MembersInjector<CollectionsActivitiesFragment> create(
      Provider<ReactInstanceManager> reactInstanceManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<PathNavigationResolver> pathResolverProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new CollectionsActivitiesFragment_MembersInjector(
        reactInstanceManagerProvider, navigatorProvider, talk7DomainProvider, cookieManagerProvider, pathResolverProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(CollectionsActivitiesFragment instance) {
    // A null fragment is rejected up front with NullPointerException, before any Provider is asked
    // for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in the constructor's argument order, one get call per Provider per
    // injection; a Provider that throws leaves the fields after it unset.
    instance.reactInstanceManager = reactInstanceManagerProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.talk7Domain = talk7DomainProvider.get();
    instance.cookieManager = cookieManagerProvider.get();
    instance.pathResolver = pathResolverProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
  }

  /**
   * Sets only reactInstanceManager from the given Provider; the instance is not null-checked here,
   * so a null fragment ends in NullPointerException on the assignment.
   */
  public static void injectReactInstanceManager(CollectionsActivitiesFragment instance, Provider<ReactInstanceManager> reactInstanceManagerProvider) {
    instance.reactInstanceManager = reactInstanceManagerProvider.get();
  }

  public static void injectNavigator(CollectionsActivitiesFragment instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectTalk7Domain(CollectionsActivitiesFragment instance, Provider<Talk7Domain> talk7DomainProvider) {
    instance.talk7Domain = talk7DomainProvider.get();
  }

  public static void injectCookieManager(CollectionsActivitiesFragment instance, Provider<CookieManager> cookieManagerProvider) {
    instance.cookieManager = cookieManagerProvider.get();
  }

  public static void injectPathResolver(CollectionsActivitiesFragment instance, Provider<PathNavigationResolver> pathResolverProvider) {
    instance.pathResolver = pathResolverProvider.get();
  }

  public static void injectRemoteConfig(CollectionsActivitiesFragment instance, Provider<RemoteConfig> remoteConfigProvider) {
    instance.remoteConfig = remoteConfigProvider.get();
  }
}
