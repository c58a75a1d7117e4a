/*
 * Injects BaseActivity's three dependencies. injectMembers asks each provider once per call, at
 * injection time rather than at construction, and writes straight into the activity's fields.
 * create only wraps the constructor. The three static setters each fill a single field from a
 * provider passed in, so they use none of this injector's state.
 * ConversationActivity_MembersInjector calls them with its own providers.
 */
package com.braretia.presentation.activity;

import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the navigator, tracker manager and remote config fields every BaseActivity has. The
 * static setters let subclass injectors fill these fields one by one.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public BaseActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.navigatorProvider = navigatorProvider;
    this.trackerManagerProvider = trackerManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new BaseActivity_MembersInjector(
        navigatorProvider, trackerManagerProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // The check runs before any provider is asked, so a null instance throws without a single
    // get() call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.trackerManager = trackerManagerProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
  }

  /**
   * These setters have no null check of their own: a null instance fails with NullPointerException
   * at the field write.
   */
  public static void injectNavigator(BaseActivity instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectTrackerManager(
      BaseActivity instance, Provider<TrackerManager> trackerManagerProvider) {
    instance.trackerManager = trackerManagerProvider.get();
  }

  public static void injectRemoteConfig(
      BaseActivity instance, Provider<RemoteConfig> remoteConfigProvider) {
    instance.remoteConfig = remoteConfigProvider.get();
  }
}
