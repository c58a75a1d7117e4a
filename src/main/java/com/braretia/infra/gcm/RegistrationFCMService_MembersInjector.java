/*
 * Sets the single @Inject field of RegistrationFCMService from a provider of
 * SharedPreferencesAuthentication. RegistrationFCMService's constructor reaches it through the
 * application component.
 */
package com.braretia.infra.gcm;

import com.braretia.utils.SharedPreferencesAuthentication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationFCMService_MembersInjector
    implements MembersInjector<RegistrationFCMService> {
  private final Provider<SharedPreferencesAuthentication>
      sharedPreferencesAuthenticationProvider;

  public RegistrationFCMService_MembersInjector(
      Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider) {
    this.sharedPreferencesAuthenticationProvider = sharedPreferencesAuthenticationProvider;
  }

  public static MembersInjector<RegistrationFCMService> create(
      Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider) {
    return new RegistrationFCMService_MembersInjector(sharedPreferencesAuthenticationProvider);
  }

  @Override
  public void injectMembers(RegistrationFCMService instance) {
    // A null instance fails here before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The value comes from get() at injection time, so the provider's scoping decides whether
    // services share one instance.
    instance.sharedPreferencesAuthentication = sharedPreferencesAuthenticationProvider.get();
  }

  /**
   * Sets the same field with no null check on the instance.
   */
  public static void injectSharedPreferencesAuthentication(
      RegistrationFCMService instance,
      Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider) {
    instance.sharedPreferencesAuthentication = sharedPreferencesAuthenticationProvider.get();
  }
}
