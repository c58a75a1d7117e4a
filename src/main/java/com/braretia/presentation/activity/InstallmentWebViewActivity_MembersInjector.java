/*
 * Fills an InstallmentWebViewActivity's injectable fields from five stored providers.
 * injectMembers rejects null, then assigns each provider's get() result. navigator is written
 * twice: through a BaseActivity cast and through the subclass's own declaration. The static
 * injectNavigator sets only the subclass field, from a provider the caller passes in.
 */
package com.braretia.presentation.activity;

import com.braretia.infra.Talk7Domain;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.navigation.PathNavigationResolver;
import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstallmentWebViewActivity_MembersInjector implements MembersInjector<InstallmentWebViewActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<Talk7Domain> talk7DomainProvider;

  private final Provider<PathNavigationResolver> pathResolverProvider;

  /**
   * Keeps the providers as given. No value is fetched until injectMembers runs.
   */
  public InstallmentWebViewActivity_MembersInjector(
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

  public static MembersInjector<InstallmentWebViewActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<PathNavigationResolver> pathResolverProvider) {
    return new InstallmentWebViewActivity_MembersInjector(
        navigatorProvider,
        trackerManagerProvider,
        remoteConfigProvider,
        talk7DomainProvider,
        pathResolverProvider);
  }

  @Override
  public void injectMembers(InstallmentWebViewActivity instance) {
    // Throws before any get() call, so providers are never consulted for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseActivity) instance).navigator = navigatorProvider.get();
    // These fields are reached through the subclass type and resolve to their declarations in the
    // superclass chain, since the subclass declares only navigator itself.
    instance.trackerManager = trackerManagerProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
    instance.talk7Domain = talk7DomainProvider.get();
    instance.pathResolver = pathResolverProvider.get();
    // InstallmentWebViewActivity declares its own navigator, which hides BaseActivity's field of
    // the same name. The provider is asked again to fill it.
    instance.navigator = navigatorProvider.get();
  }

  /**
   * Sets only the subclass's navigator. A null instance throws a NullPointerException at the
   * write.
   */
  public static void injectNavigator(InstallmentWebViewActivity instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
