/*
 * Wraps FirebaseRemoteConfig into the app's RemoteConfig by resolving the Firebase instance and
 * passing it to Talk7Module.providesRemoteConfig. Each get call repeats both the lookup and the
 * module call.
 */
package com.braretia.internal.di.modules;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.braretia.infra.remoteconfig.RemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Talk7Module_ProvidesRemoteConfigFactory implements Factory<RemoteConfig> {
  private final Talk7Module module;

  /**
   * The Firebase instance is fetched lazily inside get, not when this factory is created.
   */
  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public Talk7Module_ProvidesRemoteConfigFactory(
      Talk7Module module,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.module = module;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  @Override
  public RemoteConfig get() {
    // The FirebaseRemoteConfig is resolved before the module runs, and the resulting RemoteConfig
    // must be non-null or a NullPointerException is thrown.
    return Preconditions.checkNotNull(
        module.providesRemoteConfig(firebaseRemoteConfigProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoteConfig> create(
      Talk7Module module,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new Talk7Module_ProvidesRemoteConfigFactory(module, firebaseRemoteConfigProvider);
  }
}
