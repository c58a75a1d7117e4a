/*
 * Dagger Factory for PushNotificationHelper, which needs one SharedPreferencesNotificationInfo.
 * get() asks the provider for that dependency on every call, so the lifetime of what it returns is
 * set by the provider. newPushNotificationHelper builds the helper straight from an instance and
 * uses no provider.
 */
package com.braretia.infra.gcm;

import com.braretia.utils.SharedPreferencesNotificationInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushNotificationHelper_Factory
    implements Factory<PushNotificationHelper> {
  private final Provider<SharedPreferencesNotificationInfo>
      sharedPreferencesNotificationInfoProvider;

  public PushNotificationHelper_Factory(
      Provider<SharedPreferencesNotificationInfo> sharedPreferencesNotificationInfoProvider) {
    this.sharedPreferencesNotificationInfoProvider = sharedPreferencesNotificationInfoProvider;
  }

  @Override
  public PushNotificationHelper get() {
    // A new helper is built on every call; this factory keeps no cached instance.
    return new PushNotificationHelper(
        sharedPreferencesNotificationInfoProvider.get());
  }

  public static Factory<PushNotificationHelper> create(
      Provider<SharedPreferencesNotificationInfo> sharedPreferencesNotificationInfoProvider) {
    return new PushNotificationHelper_Factory(sharedPreferencesNotificationInfoProvider);
  }

  public static PushNotificationHelper newPushNotificationHelper(
      SharedPreferencesNotificationInfo sharedPreferencesNotificationInfo) {
    return new PushNotificationHelper(sharedPreferencesNotificationInfo);
  }
}
