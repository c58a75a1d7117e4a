/*
 * Provides a SmartLockApi by resolving a Context and handing it to
 * Talk7Module.providesSmartLockApi whenever get is called. Nothing is cached, so each call
 * resolves the Context and runs the module method again.
 */
package com.braretia.internal.di.modules;

import android.content.Context;

import com.braretia.infra.smartlock.SmartLockApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Talk7Module_ProvidesSmartLockApiFactory implements Factory<SmartLockApi> {
  private final Talk7Module module;

  /**
   * Deferred Context lookup, done only inside get.
   */
  private final Provider<Context> contextProvider;

  public Talk7Module_ProvidesSmartLockApiFactory(
      Talk7Module module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SmartLockApi get() {
    // The Context argument is evaluated before the module method runs, and a null SmartLockApi is
    // rejected with a NullPointerException.
    return Preconditions.checkNotNull(
        module.providesSmartLockApi(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SmartLockApi> create(
      Talk7Module module, Provider<Context> contextProvider) {
    return new Talk7Module_ProvidesSmartLockApiFactory(module, contextProvider);
  }
}
