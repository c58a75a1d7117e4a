/*
 * Supplies one element of the ReactPackage set by calling
 * ReactNativeModule.providesAdvertisementEventsPackage, which takes no arguments, so the module is
 * the only state.
 */
package com.braretia.internal.di.modules;

import com.facebook.react.ReactPackage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReactNativeModule_ProvidesAdvertisementEventsPackageFactory implements Factory<ReactPackage> {
  private final ReactNativeModule module;

  public ReactNativeModule_ProvidesAdvertisementEventsPackageFactory(ReactNativeModule module) {
    this.module = module;
  }

  @Override
  public ReactPackage get() {
    // Each call yields a new ReactAdvertisementPackage from the module; a null would throw
    // NullPointerException.
    return Preconditions.checkNotNull(module.providesAdvertisementEventsPackage(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReactPackage> create(ReactNativeModule module) {
    return new ReactNativeModule_ProvidesAdvertisementEventsPackageFactory(module);
  }
}
