/*
 * Supplies TrackerManager for Dagger. It keeps three providers and, on each get, reads each one
 * and passes the values to the TrackerManager constructor in the order senders, auth, notification
 * info. This class keeps no instance itself.
 */
package com.braretia.utils.analytics;

import com.braretia.utils.SharedPreferencesAuthentication;
import com.braretia.utils.SharedPreferencesNotificationInfo;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class TrackerManager_Factory implements Factory<TrackerManager> {
  private final Provider<Set<TrackerSender>> sendersProvider;
  private final Provider<SharedPreferencesAuthentication> authProvider;
  private final Provider<SharedPreferencesNotificationInfo> sharedPreferencesNotificationInfoProvider;

  public TrackerManager_Factory(
      Provider<Set<TrackerSender>> sendersProvider,
      Provider<SharedPreferencesAuthentication> authProvider,
      Provider<SharedPreferencesNotificationInfo> sharedPreferencesNotificationInfoProvider) {
    this.sendersProvider = sendersProvider;
    this.authProvider = authProvider;
    this.sharedPreferencesNotificationInfoProvider = sharedPreferencesNotificationInfoProvider;
  }

  @Override
  public TrackerManager get() {
    // The providers are read only here, at get time, not in the constructor. Each call therefore
    // resolves fresh values and builds a new TrackerManager.
    return new TrackerManager(
        sendersProvider.get(), authProvider.get(), sharedPreferencesNotificationInfoProvider.get());
  }

  public static Factory<TrackerManager> create(
      Provider<Set<TrackerSender>> sendersProvider,
      Provider<SharedPreferencesAuthentication> authProvider,
      Provider<SharedPreferencesNotificationInfo> sharedPreferencesNotificationInfoProvider) {
    // A static path to the same constructor, with the same arguments in the same order.
    return new TrackerManager_Factory(sendersProvider, authProvider, sharedPreferencesNotificationInfoProvider);
  }
}
