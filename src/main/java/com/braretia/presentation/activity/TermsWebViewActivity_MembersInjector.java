/*
 * Fills five injectable fields of a TermsWebViewActivity from providers captured at construction:
 * navigator, tracker manager, remote config, domain and path resolver. After create or the
 * constructor stores the providers, each injectMembers call pulls a value from every provider in
 * declaration order and writes it onto the given activity.
 */
package com.braretia.presentation.activity;

import com.braretia.infra.Talk7Domain;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.navigation.PathNavigationResolver;
import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsWebViewActivity_MembersInjector implements MembersInjector<TermsWebViewActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<Talk7Domain> talk7DomainProvider;

  private final Provider<PathNavigationResolver> pathResolverProvider;

  public TermsWebViewActivity_MembersInjector(Provider<Navigator> navigatorProvider,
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

  /**
   * Static factory that passes the five providers to the constructor in the same order; no other
   * state is set up.
   */
  public static MembersInjector<TermsWebViewActivity> create(Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<PathNavigationResolver> pathResolverProvider) {
    return new TermsWebViewActivity_MembersInjector(navigatorProvider, trackerManagerProvider, remoteConfigProvider, talk7DomainProvider, pathResolverProvider);
  }

  @Override
  public void injectMembers(TermsWebViewActivity instance) {
    // A null activity fails at once with a NullPointerException, before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every get runs on each call, so injecting two activities asks each provider twice; whether
    // they share instances depends on the providers.
    instance.navigator = navigatorProvider.get();
    instance.trackerManager = trackerManagerProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
    instance.talk7Domain = talk7DomainProvider.get();
    instance.pathResolver = pathResolverProvider.get();
  }
}
