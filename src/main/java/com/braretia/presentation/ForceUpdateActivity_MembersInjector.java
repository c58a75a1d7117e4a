/*
 * Fills ForceUpdateActivity's trackerManager from a provider, either through an instance made by
 * create or through the static injectTrackerManager.
 */
package com.braretia.presentation;

import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForceUpdateActivity_MembersInjector implements MembersInjector<ForceUpdateActivity> {
  private final Provider<TrackerManager> trackerManagerProvider;

  public ForceUpdateActivity_MembersInjector(Provider<TrackerManager> trackerManagerProvider) {  
    this.trackerManagerProvider = trackerManagerProvider;
  }

  public static MembersInjector<ForceUpdateActivity> create(Provider<TrackerManager> trackerManagerProvider) {  
      return new ForceUpdateActivity_MembersInjector(trackerManagerProvider);
  }

  @Override
  public void injectMembers(ForceUpdateActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.trackerManager = trackerManagerProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check on the instance.
   */
  public static void injectTrackerManager(
      ForceUpdateActivity instance, Provider<TrackerManager> trackerManagerProvider) {  
    instance.trackerManager = trackerManagerProvider.get();
  }
}
