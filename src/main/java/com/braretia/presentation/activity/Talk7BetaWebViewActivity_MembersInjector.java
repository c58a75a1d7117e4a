/*
 * Dagger MembersInjector for Talk7BetaWebViewActivity. injectMembers fills the inherited
 * superclass fields first, then the three fields the activity declares itself, each from one
 * provider get() call; the static methods cover only those three fields. navigator and talk7Domain
 * exist under the same names both in the activity and in a superclass, so one provider feeds two
 * separate fields.
 */
package com.braretia.presentation.activity;

import com.braretia.data.client.Talk7BetaClient;
import com.braretia.infra.Talk7Domain;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.navigation.PathNavigationResolver;
import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Talk7BetaWebViewActivity_MembersInjector
    implements MembersInjector<Talk7BetaWebViewActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<Talk7Domain> talk7DomainProvider;

  private final Provider<PathNavigationResolver> pathResolverProvider;

  private final Provider<Talk7BetaClient> talk7BetaClientProvider;

  public Talk7BetaWebViewActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<PathNavigationResolver> pathResolverProvider,
      Provider<Talk7BetaClient> talk7BetaClientProvider) {
    this.navigatorProvider = navigatorProvider;
    this.trackerManagerProvider = trackerManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.talk7DomainProvider = talk7DomainProvider;
    this.pathResolverProvider = pathResolverProvider;
    this.talk7BetaClientProvider = talk7BetaClientProvider;
  }

  public static MembersInjector<Talk7BetaWebViewActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<PathNavigationResolver> pathResolverProvider,
      Provider<Talk7BetaClient> talk7BetaClientProvider) {
    return new Talk7BetaWebViewActivity_MembersInjector(
        navigatorProvider,
        trackerManagerProvider,
        remoteConfigProvider,
        talk7DomainProvider,
        pathResolverProvider,
        talk7BetaClientProvider);
  }

  @Override
  public void injectMembers(Talk7BetaWebViewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseActivity) instance).navigator = navigatorProvider.get();
    instance.trackerManager = trackerManagerProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
    ((WebViewActivity) instance).talk7Domain = talk7DomainProvider.get();
    instance.pathResolver = pathResolverProvider.get();
    instance.talk7Domain = talk7DomainProvider.get();
    instance.talk7BetaClient = talk7BetaClientProvider.get();
    // The activity's own navigator, used by its JavaScript interface and its beta join callback,
    // is set last.
    instance.navigator = navigatorProvider.get();
  }

  /**
   * These static methods set only the subclass fields, leaving any superclass field of the same
   * name untouched.
   */
  public static void injectTalk7Domain(
      Talk7BetaWebViewActivity instance, Provider<Talk7Domain> talk7DomainProvider) {
    instance.talk7Domain = talk7DomainProvider.get();
  }

  public static void injectTalk7BetaClient(
      Talk7BetaWebViewActivity instance, Provider<Talk7BetaClient> talk7BetaClientProvider) {
    instance.talk7BetaClient = talk7BetaClientProvider.get();
  }

  public static void injectNavigator(
      Talk7BetaWebViewActivity instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
