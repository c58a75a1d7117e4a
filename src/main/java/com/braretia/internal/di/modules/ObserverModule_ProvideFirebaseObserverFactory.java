/*
 * Supplies FirebaseObserver by calling ObserverModule.provideFirebaseObserver, which takes no
 * arguments, so the module is the factory's only state.
 */
package com.braretia.internal.di.modules;

import com.braretia.observer.FirebaseObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ObserverModule_ProvideFirebaseObserverFactory implements Factory<FirebaseObserver> {
  private final ObserverModule module;

  public ObserverModule_ProvideFirebaseObserverFactory(ObserverModule module) {
    this.module = module;
  }

  @Override
  public FirebaseObserver get() {
    // Each call returns what the module returns, a newly constructed observer; a null would throw
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideFirebaseObserver(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseObserver> create(ObserverModule module) {
    return new ObserverModule_ProvideFirebaseObserverFactory(module);
  }
}
