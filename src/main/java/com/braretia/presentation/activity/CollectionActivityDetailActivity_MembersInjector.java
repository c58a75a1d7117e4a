/*
 * Sets the three injected fields of CollectionActivityDetailActivity from stored providers,
 * rejecting a null instance first.
 */
package com.braretia.presentation.activity;

import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectionActivityDetailActivity_MembersInjector
    implements MembersInjector<CollectionActivityDetailActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public CollectionActivityDetailActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.navigatorProvider = navigatorProvider;
    this.trackerManagerProvider = trackerManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  /**
   * create and the constructor only store the providers; nothing is fetched from them until
   * injectMembers runs.
   */
  public static MembersInjector<CollectionActivityDetailActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new CollectionActivityDetailActivity_MembersInjector(
        navigatorProvider, trackerManagerProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(CollectionActivityDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseActivity) instance).navigator = navigatorProvider.get();
    instance.trackerManager = trackerManagerProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
    // The activity's own navigator field hides the BaseActivity one, so both are written: the
    // earlier cast targets the inherited field and this line targets the subclass field, each with
    // its own get call.
    instance.navigator = navigatorProvider.get();
  }

  public static void injectNavigator(
      CollectionActivityDetailActivity instance, Provider<Navigator> navigatorProvider) {
    // Writes only the subclass navigator field, leaving the hidden BaseActivity field untouched.
    instance.navigator = navigatorProvider.get();
  }
}
