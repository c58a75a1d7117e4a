/*
 * Dagger members injector for AccountActivity that reuses BaseActivity_MembersInjector's static
 * inject methods. It sets only the three fields declared on BaseActivity and nothing declared on
 * AccountActivity or its other superclasses.
 */
package com.braretia.presentation.activity;

import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the navigator, tracker manager and remote config fields of the activity.
 */
public final class AccountActivity_MembersInjector implements MembersInjector<AccountActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public AccountActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.navigatorProvider = navigatorProvider;
    this.trackerManagerProvider = trackerManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  /**
   * Same as the constructor; create is the static entry point.
   */
  public static MembersInjector<AccountActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new AccountActivity_MembersInjector(
        navigatorProvider, trackerManagerProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(AccountActivity instance) {
    // A null activity is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The helpers receive the providers themselves rather than values. They run in the order
    // navigator, tracker manager, remote config.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectTrackerManager(instance, trackerManagerProvider);
    BaseActivity_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider);
  }
}
