/*
 * Supplies the ReactNavigatorPackage element of the ReactPackage set, built by
 * ReactNativeModule.providesReactNavigator from a Navigator taken from its Provider.
 */
package com.braretia.internal.di.modules;

import com.facebook.react.ReactPackage;
import com.braretia.presentation.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReactNativeModule_ProvidesReactNavigatorFactory implements Factory<ReactPackage> {
  private final ReactNativeModule module;

  /**
   * Queried inside get, so no Navigator is requested until the package is.
   */
  private final Provider<Navigator> navigatorProvider;

  public ReactNativeModule_ProvidesReactNavigatorFactory(ReactNativeModule module,
      Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ReactPackage get() {
    // A new package wrapping the current Navigator is built on each call; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.providesReactNavigator(navigatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReactPackage> create(ReactNativeModule module,
      Provider<Navigator> navigatorProvider) {
    return new ReactNativeModule_ProvidesReactNavigatorFactory(module, navigatorProvider);
  }

  /**
   * Takes the Navigator as an argument instead of from the Provider and returns the module's
   * result without the null check.
   */
  public static ReactPackage proxyProvidesReactNavigator(ReactNativeModule instance,
      Navigator navigator) {
    return instance.providesReactNavigator(navigator);
  }
}
