/*
 * Builds an AccountPresenter on demand, taking the authentication helper and the permission helper
 * from their providers.
 */
package com.braretia.presentation.presenter;

import com.braretia.infra.system.SystemPermissions;
import com.braretia.utils.SharedPreferencesAuthentication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountPresenter_Factory implements Factory<AccountPresenter> {

  private final Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider;
  private final Provider<SystemPermissions> permissionsProvider;

  public AccountPresenter_Factory(
      Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider,
      Provider<SystemPermissions> permissionsProvider) {
    this.sharedPreferencesAuthenticationProvider = sharedPreferencesAuthenticationProvider;
    this.permissionsProvider = permissionsProvider;
  }

  @Override
  public AccountPresenter get() {
    // Each call asks both providers again and returns a new presenter, which reads the logged user
    // at that moment.
    return new AccountPresenter(sharedPreferencesAuthenticationProvider.get(), permissionsProvider.get());
  }

  /**
   * Static shortcut equal to the public constructor; the provider order matches the presenter's
   * constructor.
   */
  public static Factory<AccountPresenter> create(
      Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider,
      Provider<SystemPermissions> permissionsProvider) {
    return new AccountPresenter_Factory(sharedPreferencesAuthenticationProvider, permissionsProvider);
  }
}
