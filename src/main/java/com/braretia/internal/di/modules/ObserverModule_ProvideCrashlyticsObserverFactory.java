/*
 * Supplies CrashlyticsObserver by calling ObserverModule.provideCrashlyticsObserver, which takes
 * no arguments, so the module is the factory's only state.
 */
package com.braretia.internal.di.modules;

import com.braretia.observer.observables.CrashlyticsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ObserverModule_ProvideCrashlyticsObserverFactory implements Factory<CrashlyticsObserver> {
  private final ObserverModule module;

  public ObserverModule_ProvideCrashlyticsObserverFactory(ObserverModule module) {
    this.module = module;
  }

  @Override
  public CrashlyticsObserver get() {
    // Each call returns what the module returns, a newly constructed observer; a null would throw
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideCrashlyticsObserver(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CrashlyticsObserver> create(ObserverModule module) {
    return new ObserverModule_ProvideCrashlyticsObserverFactory(module);
  }
}
