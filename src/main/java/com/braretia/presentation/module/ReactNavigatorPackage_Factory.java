/*
 * Dagger factory that builds a ReactNavigatorPackage from a Navigator provider.
 */
package com.braretia.presentation.module;

import com.braretia.presentation.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReactNavigatorPackage_Factory implements Factory<ReactNavigatorPackage> {
  private final Provider<Navigator> navigatorProvider;

  public ReactNavigatorPackage_Factory(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ReactNavigatorPackage get() {
    // Asks the provider for a Navigator on each call. Every returned package is therefore new, and
    // which navigator it holds depends on the provider's scope.
    return new ReactNavigatorPackage(navigatorProvider.get());
  }

  public static Factory<ReactNavigatorPackage> create(Provider<Navigator> navigatorProvider) {
    return new ReactNavigatorPackage_Factory(navigatorProvider);
  }
}
