/*
 * Provides an AppVersion to Dagger consumers by delegating each get call to
 * Talk7Module.providesAppVersion.
 */
package com.braretia.internal.di.modules;

import com.braretia.infra.AppVersion;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Talk7Module_ProvidesAppVersionFactory implements Factory<AppVersion> {
  private final Talk7Module module;

  public Talk7Module_ProvidesAppVersionFactory(Talk7Module module) {
    this.module = module;
  }

  @Override
  public AppVersion get() {
    // The result is null-checked before return, so callers can rely on a non-null AppVersion or an
    // exception.
    return Preconditions.checkNotNull(
        module.providesAppVersion(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppVersion> create(Talk7Module module) {
    return new Talk7Module_ProvidesAppVersionFactory(module);
  }
}
