/*
 * Supplies one element of the ReactPackage set by calling
 * ReactNativeModule.providesProductSuggestPackage, which needs no inputs.
 */
package com.braretia.internal.di.modules;

import com.facebook.react.ReactPackage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReactNativeModule_ProvidesProductSuggestPackageFactory implements Factory<ReactPackage> {
  private final ReactNativeModule module;

  public ReactNativeModule_ProvidesProductSuggestPackageFactory(ReactNativeModule module) {
    this.module = module;
  }

  @Override
  public ReactPackage get() {
    // Each call yields a new ReactProductSuggestPackage from the module; a null would throw
    // NullPointerException.
    return Preconditions.checkNotNull(module.providesProductSuggestPackage(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReactPackage> create(ReactNativeModule module) {
    return new ReactNativeModule_ProvidesProductSuggestPackageFactory(module);
  }

  /**
   * Calls the module method directly on the given instance, skipping the null check that get
   * applies.
   */
  public static ReactPackage proxyProvidesProductSuggestPackage(ReactNativeModule instance) {
    return instance.providesProductSuggestPackage();
  }
}
