/*
 * Dagger members injector for RecoveryPasswordActivity. It holds providers for three BaseActivity
 * fields, two WebViewActivity fields and Talk7Domain. injectMembers fills them from the top
 * superclass down. Talk7Domain is written twice, once through WebViewActivity_MembersInjector and
 * once into this activity's own talk7Domain field.
 */
package com.braretia.presentation.activity.login;

import com.braretia.infra.Talk7Domain;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.presentation.activity.BaseActivity_MembersInjector;
import com.braretia.presentation.activity.WebViewActivity_MembersInjector;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.navigation.PathNavigationResolver;
import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecoveryPasswordActivity_MembersInjector implements MembersInjector<RecoveryPasswordActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * One provider serves both Talk7Domain writes, so the two fields match only if the provider
   * returns the same instance on each get.
   */
  private final Provider<Talk7Domain> talk7DomainProvider;

  private final Provider<PathNavigationResolver> pathResolverProvider;

  public RecoveryPasswordActivity_MembersInjector(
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

  public static MembersInjector<RecoveryPasswordActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<PathNavigationResolver> pathResolverProvider) {  
    return new RecoveryPasswordActivity_MembersInjector(navigatorProvider, trackerManagerProvider, remoteConfigProvider, talk7DomainProvider, pathResolverProvider);
  }

  @Override
  public void injectMembers(RecoveryPasswordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are set first, BaseActivity's and then WebViewActivity's, before the
    // subclass field.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectTrackerManager(instance, trackerManagerProvider);
    BaseActivity_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider);
    WebViewActivity_MembersInjector.injectTalk7Domain(instance, talk7DomainProvider);
    WebViewActivity_MembersInjector.injectPathResolver(instance, pathResolverProvider);
    // This write targets RecoveryPasswordActivity's own field, the one isUrlProcessorProcessed
    // reads.
    instance.talk7Domain = talk7DomainProvider.get();
  }

  /**
   * Sets only the subclass field and leaves the WebViewActivity one as it is.
   */
  public static void injectTalk7Domain(RecoveryPasswordActivity instance, Provider<Talk7Domain> talk7DomainProvider) {
    instance.talk7Domain = talk7DomainProvider.get();
  }
}
