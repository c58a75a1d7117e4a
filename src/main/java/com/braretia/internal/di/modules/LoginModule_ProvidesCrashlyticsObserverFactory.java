/*
 * Factory that calls LoginModule.providesCrashlyticsObserver on every get, so each request yields
 * a new CrashlyticsObserver; it needs no other providers.
 */
package com.braretia.internal.di.modules;

import com.braretia.observer.observables.CrashlyticsObserver;

import dagger.internal.Factory;

public final class LoginModule_ProvidesCrashlyticsObserverFactory
    implements Factory<CrashlyticsObserver> {
  private final LoginModule module;

  public LoginModule_ProvidesCrashlyticsObserverFactory(LoginModule module) {  
    this.module = module;
  }

  @Override 
  public CrashlyticsObserver get() {  
    CrashlyticsObserver provided = module.providesCrashlyticsObserver();
    // Null is refused with NullPointerException because the provider method is not marked
    // @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CrashlyticsObserver> create(LoginModule module) {  
    return new LoginModule_ProvidesCrashlyticsObserverFactory(module);
  }
}
