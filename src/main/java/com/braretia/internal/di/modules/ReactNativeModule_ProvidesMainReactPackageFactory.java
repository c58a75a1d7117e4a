/*
 * Supplies one element of the ReactPackage set by calling
 * ReactNativeModule.providesMainReactPackage, which needs no inputs.
 */
package com.braretia.internal.di.modules;

import com.facebook.react.ReactPackage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReactNativeModule_ProvidesMainReactPackageFactory implements Factory<ReactPackage> {
  private final ReactNativeModule module;

  public ReactNativeModule_ProvidesMainReactPackageFactory(ReactNativeModule module) {
    this.module = module;
  }

  @Override
  public ReactPackage get() {
    // Each call yields a new MainReactPackage from the module; a null would throw
    // NullPointerException.
    return Preconditions.checkNotNull(module.providesMainReactPackage(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReactPackage> create(ReactNativeModule module) {
    return new ReactNativeModule_ProvidesMainReactPackageFactory(module);
  }

  /**
   * Calls the module method directly on the given instance, without the null check that get
   * applies.
   */
  public static ReactPackage proxyProvidesMainReactPackage(ReactNativeModule instance) {
    return instance.providesMainReactPackage();
  }
}
