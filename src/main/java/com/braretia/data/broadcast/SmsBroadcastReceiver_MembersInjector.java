/*
 * Sets the two dependency fields of an SmsBroadcastReceiver from the providers it holds since
 * construction, as a Dagger MembersInjector. create only wraps the providers. injectMembers
 * fetches one value from each provider on every call and writes them into the receiver's
 * package-visible fields. The static inject methods set a single field from a provider the caller
 * supplies.
 */
package com.braretia.data.broadcast;

import com.braretia.data.client.UserPhoneValidationClient;
import com.braretia.infra.smartlock.sms.PhoneVerificationSharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmsBroadcastReceiver_MembersInjector implements MembersInjector<SmsBroadcastReceiver> {
  private final Provider<UserPhoneValidationClient> userPhoneValidationClientProvider;

  private final Provider<PhoneVerificationSharedPreferences>
      phoneVerificationSharedPreferencesProvider;

  public SmsBroadcastReceiver_MembersInjector(
      Provider<UserPhoneValidationClient> userPhoneValidationClientProvider,
      Provider<PhoneVerificationSharedPreferences> phoneVerificationSharedPreferencesProvider) {  
    this.userPhoneValidationClientProvider = userPhoneValidationClientProvider;
    this.phoneVerificationSharedPreferencesProvider =
        phoneVerificationSharedPreferencesProvider;
  }

  public static MembersInjector<SmsBroadcastReceiver> create(
      Provider<UserPhoneValidationClient> userPhoneValidationClientProvider,
      Provider<PhoneVerificationSharedPreferences> phoneVerificationSharedPreferencesProvider) {    return new SmsBroadcastReceiver_MembersInjector(userPhoneValidationClientProvider, phoneVerificationSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(SmsBroadcastReceiver instance) {
    // The null check runs before any provider is queried, so a rejected call fetches nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called anew for each injection, so whether receivers share one client depends on what
    // the provider returns.
    instance.userPhoneValidationClient = userPhoneValidationClientProvider.get();
    instance.phoneVerificationSharedPreferences = phoneVerificationSharedPreferencesProvider.get();
  }

  public static void injectUserPhoneValidationClient(
      SmsBroadcastReceiver instance,
      Provider<UserPhoneValidationClient> userPhoneValidationClientProvider) {
    instance.userPhoneValidationClient = userPhoneValidationClientProvider.get();
  }

  public static void injectPhoneVerificationSharedPreferences(
      SmsBroadcastReceiver instance,
      Provider<PhoneVerificationSharedPreferences> phoneVerificationSharedPreferencesProvider) {
    instance.phoneVerificationSharedPreferences = phoneVerificationSharedPreferencesProvider.get();
  }
}
