/*
 * Fills the injectable fields of a PhoneValidationActivity from four providers: navigator,
 * trackerManager, remoteConfig and reactInstanceManager. injectMembers calls get on each provider
 * in that order on every injection, so whether a fresh or a shared object lands in a field depends
 * on how each provider is scoped. A null activity is rejected with NullPointerException before any
 * field is touched.
 */
package com.braretia.presentation.activity;

import com.facebook.react.ReactInstanceManager;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneValidationActivity_MembersInjector implements MembersInjector<PhoneValidationActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<ReactInstanceManager> reactInstanceManagerProvider;

  public PhoneValidationActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<ReactInstanceManager> reactInstanceManagerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.trackerManagerProvider = trackerManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.reactInstanceManagerProvider = reactInstanceManagerProvider;
  }

  public static MembersInjector<PhoneValidationActivity> create(
      Provider<Navigator> navigatorProvider, Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<ReactInstanceManager> reactInstanceManagerProvider) {
    // Static factory equivalent to calling the constructor with the same providers.
    return new PhoneValidationActivity_MembersInjector(navigatorProvider, trackerManagerProvider, remoteConfigProvider, reactInstanceManagerProvider);
  }

  @Override
  public void injectMembers(PhoneValidationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.trackerManager = trackerManagerProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
    instance.reactInstanceManager = reactInstanceManagerProvider.get();
  }

  /**
   * Sets only reactInstanceManager and leaves the other fields as they are; unlike injectMembers
   * it has no null check, so a null instance fails with NullPointerException at the assignment.
   */
  public static void injectReactInstanceManager(PhoneValidationActivity instance,
      Provider<ReactInstanceManager> reactInstanceManagerProvider) {
    instance.reactInstanceManager = reactInstanceManagerProvider.get();
  }
}
