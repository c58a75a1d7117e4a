/*
 * Supplies FirebaseRemoteConfig to the graph through Talk7Module; this is also the type the
 * RemoteConfig factory takes as its input.
 */
package com.braretia.internal.di.modules;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Talk7Module_ProvidesFirebaseRemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
  private final Talk7Module module;

  public Talk7Module_ProvidesFirebaseRemoteConfigFactory(Talk7Module module) {
    this.module = module;
  }

  @Override
  public FirebaseRemoteConfig get() {
    // A null from providesFirebaseRemoteConfig becomes a NullPointerException with this message at
    // this point.
    return Preconditions.checkNotNull(
        module.providesFirebaseRemoteConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseRemoteConfig> create(Talk7Module module) {
    return new Talk7Module_ProvidesFirebaseRemoteConfigFactory(module);
  }
}
