/*
 * Supplies one element of the ReactPackage set by calling
 * ReactNativeModule.providesCookieManagerPackage, which needs no inputs.
 */
package com.braretia.internal.di.modules;

import com.facebook.react.ReactPackage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReactNativeModule_ProvidesCookieManagerPackageFactory implements Factory<ReactPackage> {
  private final ReactNativeModule module;

  public ReactNativeModule_ProvidesCookieManagerPackageFactory(ReactNativeModule module) {
    this.module = module;
  }

  @Override
  public ReactPackage get() {
    // Each call yields a new CookieManagerPackage from the module; a null would throw
    // NullPointerException.
    return Preconditions.checkNotNull(module.providesCookieManagerPackage(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReactPackage> create(ReactNativeModule module) {
    return new ReactNativeModule_ProvidesCookieManagerPackageFactory(module);
  }

  /**
   * Calls the module method directly on the given instance, without the null check that get
   * applies.
   */
  public static ReactPackage proxyProvidesCookieManagerPackage(ReactNativeModule instance) {
    return instance.providesCookieManagerPackage();
  }
}
