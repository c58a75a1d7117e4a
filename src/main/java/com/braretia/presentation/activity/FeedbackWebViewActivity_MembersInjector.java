/*
 * Fills a FeedbackWebViewActivity's injectable fields from six stored providers. injectMembers
 * rejects null, then calls get() on each provider and assigns the result. navigator is written
 * twice: through a BaseActivity cast and through the activity's own declaration. The static
 * helpers set only navigator or shareJavascriptInterface, from a provider the caller passes in.
 */
package com.braretia.presentation.activity;

import com.braretia.infra.Talk7Domain;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.navigation.PathNavigationResolver;
import com.braretia.presentation.webview.ShareJavascriptInterface;
import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackWebViewActivity_MembersInjector implements MembersInjector<FeedbackWebViewActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<Talk7Domain> talk7DomainProvider;

  private final Provider<PathNavigationResolver> pathResolverProvider;

  private final Provider<ShareJavascriptInterface> shareJavascriptInterfaceProvider;

  /**
   * Stores the providers without calling them. Values are fetched only in injectMembers.
   */
  public FeedbackWebViewActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<PathNavigationResolver> pathResolverProvider,
      Provider<ShareJavascriptInterface> shareJavascriptInterfaceProvider) {
    this.navigatorProvider = navigatorProvider;
    this.trackerManagerProvider = trackerManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.talk7DomainProvider = talk7DomainProvider;
    this.pathResolverProvider = pathResolverProvider;
    this.shareJavascriptInterfaceProvider = shareJavascriptInterfaceProvider;
  }

  public static MembersInjector<FeedbackWebViewActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<PathNavigationResolver> pathResolverProvider,
      Provider<ShareJavascriptInterface> shareJavascriptInterfaceProvider) {
    return new FeedbackWebViewActivity_MembersInjector(
        navigatorProvider,
        trackerManagerProvider,
        remoteConfigProvider,
        talk7DomainProvider,
        pathResolverProvider,
        shareJavascriptInterfaceProvider);
  }

  @Override
  public void injectMembers(FeedbackWebViewActivity instance) {
    // Throws before any provider is consulted, so get() never runs for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseActivity) instance).navigator = navigatorProvider.get();
    // Only navigator is written through the BaseActivity cast. trackerManager, remoteConfig,
    // talk7Domain and pathResolver resolve to their nearest declaration in the superclass chain.
    instance.trackerManager = trackerManagerProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
    instance.talk7Domain = talk7DomainProvider.get();
    instance.pathResolver = pathResolverProvider.get();
    // FeedbackWebViewActivity declares its own navigator, which hides BaseActivity's field of that
    // name. Both need a value, so the provider is asked a second time.
    instance.navigator = navigatorProvider.get();
    instance.shareJavascriptInterface = shareJavascriptInterfaceProvider.get();
  }

  /**
   * Writes only the subclass's own navigator, which is the one the back-button handler uses, and
   * leaves the BaseActivity field unchanged.
   */
  public static void injectNavigator(FeedbackWebViewActivity instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  /**
   * No null check, so a null instance throws a NullPointerException at the assignment.
   */
  public static void injectShareJavascriptInterface(FeedbackWebViewActivity instance, Provider<ShareJavascriptInterface> shareJavascriptInterfaceProvider) {
    instance.shareJavascriptInterface = shareJavascriptInterfaceProvider.get();
  }
}
