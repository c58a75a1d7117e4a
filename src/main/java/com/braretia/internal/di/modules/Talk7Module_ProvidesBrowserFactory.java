/*
 * Creates a Browser for injection by resolving a Navigator and handing it to
 * Talk7Module.providesBrowser each time get is called. Nothing is cached here, so repeated gets
 * call the module repeatedly.
 */
package com.braretia.internal.di.modules;

import com.braretia.infra.browser.Browser;
import com.braretia.presentation.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Talk7Module_ProvidesBrowserFactory implements Factory<Browser> {
  private final Talk7Module module;

  /**
   * Resolved lazily inside get; the factory can be built before a Navigator exists.
   */
  private final Provider<Navigator> navigatorProvider;

  public Talk7Module_ProvidesBrowserFactory(
      Talk7Module module, Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public Browser get() {
    // The Navigator is fetched first, then the module builds the Browser, which must be non-null
    // or this throws.
    return Preconditions.checkNotNull(
        module.providesBrowser(navigatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Browser> create(
      Talk7Module module, Provider<Navigator> navigatorProvider) {
    return new Talk7Module_ProvidesBrowserFactory(module, navigatorProvider);
  }
}
