/*
 * Builds LoginClient instances for the dependency graph. get() asks both providers for their
 * current values each time and passes them to the constructor in this order: authentication store,
 * then service. create() is the static entry that wraps two providers into a factory, with the
 * same argument order.
 */
package com.braretia.data.client.login;

import com.braretia.utils.SharedPreferencesAuthentication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginClient_Factory implements Factory<LoginClient> {
  private final Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider;
  private final Provider<LoginService> loginServiceProvider;

  /**
   * Providers are held, not resolved, so nothing is fetched until get().
   */
  public LoginClient_Factory(Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider, Provider<LoginService> loginServiceProvider) {  
    this.sharedPreferencesAuthenticationProvider = sharedPreferencesAuthenticationProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public LoginClient get() {  
    return new LoginClient(sharedPreferencesAuthenticationProvider.get(), loginServiceProvider.get());
  }

  public static Factory<LoginClient> create(Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider, Provider<LoginService> loginServiceProvider) {  
    return new LoginClient_Factory(sharedPreferencesAuthenticationProvider, loginServiceProvider);
  }
}
