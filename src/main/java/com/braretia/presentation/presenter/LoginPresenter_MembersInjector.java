/*
 * Sets LoginPresenter's field-injected ShortcutsFactory from a provider, either on a whole
 * instance or through a static single-field method.
 */
package com.braretia.presentation.presenter;

import com.braretia.presentation.ShortcutsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {

  private final Provider<ShortcutsFactory> shortcutsFactoryProvider;

  public LoginPresenter_MembersInjector(Provider<ShortcutsFactory> shortcutsFactoryProvider) {

    this.shortcutsFactoryProvider = shortcutsFactoryProvider;
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<ShortcutsFactory> shortcutsFactoryProvider) {

    return new LoginPresenter_MembersInjector(shortcutsFactoryProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {

    // Rejects null before touching fields, so a missing instance fails with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.shortcutsFactory = shortcutsFactoryProvider.get();
  }

  public static void injectShortcutsFactory(
      LoginPresenter instance, Provider<ShortcutsFactory> shortcutsFactoryProvider) {

    // Unlike injectMembers, this has no null check, so a null instance throws a plain
    // NullPointerException here.
    instance.shortcutsFactory = shortcutsFactoryProvider.get();
  }
}
