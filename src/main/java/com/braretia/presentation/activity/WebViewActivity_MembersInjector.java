/*
 * Fills the five injectable fields of a WebViewActivity from providers captured at construction.
 * injectMembers writes all five in one pass. The static injectTalk7Domain and injectPathResolver
 * helpers each set just one field from a provider passed by the caller, without needing an
 * instance of this class.
 */
package com.braretia.presentation.activity;

import com.braretia.infra.Talk7Domain;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.navigation.PathNavigationResolver;
import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<Talk7Domain> talk7DomainProvider;

  private final Provider<PathNavigationResolver> pathResolverProvider;

  public WebViewActivity_MembersInjector(Provider<Navigator> navigatorProvider,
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
   * Static factory that forwards the five providers to the constructor in the same order.
   */
  public static MembersInjector<WebViewActivity> create(Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<PathNavigationResolver> pathResolverProvider) {
    return new WebViewActivity_MembersInjector(navigatorProvider, trackerManagerProvider, remoteConfigProvider, talk7DomainProvider, pathResolverProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    // A null activity is refused with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The first three fields are not declared in WebViewActivity, so they come from its
    // superclasses; the domain and resolver are its own @Inject fields.
    instance.navigator = navigatorProvider.get();
    instance.trackerManager = trackerManagerProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
    instance.talk7Domain = talk7DomainProvider.get();
    instance.pathResolver = pathResolverProvider.get();
  }

  /**
   * Sets talk7Domain alone with a single get call; a null instance raises NullPointerException on
   * the write.
   */
  public static void injectTalk7Domain(WebViewActivity instance,
      Provider<Talk7Domain> talk7DomainProvider) {
    instance.talk7Domain = talk7DomainProvider.get();
  }

  /**
   * Same pattern for pathResolver; nothing else on the activity changes.
   */
  public static void injectPathResolver(WebViewActivity instance,
      Provider<PathNavigationResolver> pathResolverProvider) {
    instance.pathResolver = pathResolverProvider.get();
  }
}
