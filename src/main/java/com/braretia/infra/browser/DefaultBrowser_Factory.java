/*
 * Dagger Factory for DefaultBrowser. On every call, get() obtains a Navigator from its provider
 * and wraps it in a new DefaultBrowser; create is a static shortcut to the constructor.
 */
package com.braretia.infra.browser;

import com.braretia.presentation.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultBrowser_Factory implements Factory<DefaultBrowser> {
  private final Provider<Navigator> navigatorProvider;

  public DefaultBrowser_Factory(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public DefaultBrowser get() {
    return new DefaultBrowser(navigatorProvider.get());
  }

  public static Factory<DefaultBrowser> create(Provider<Navigator> navigatorProvider) {
    return new DefaultBrowser_Factory(navigatorProvider);
  }
}
