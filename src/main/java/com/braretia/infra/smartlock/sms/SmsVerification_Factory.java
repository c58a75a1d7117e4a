/*
 * Dagger factory for SmsVerification. It holds one provider per constructor dependency and
 * resolves all four on every get call. Each call therefore builds a new SmsVerification with
 * whatever instances those providers return, and no instance is cached here. Callers get the
 * factory through the static create method.
 */
package com.braretia.infra.smartlock.sms;

import com.braretia.data.client.UserPhoneValidationClient;
import com.braretia.infra.smartlock.SmartLockApi;
import com.braretia.presentation.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmsVerification_Factory implements Factory<SmsVerification> {
  private final Provider<SmartLockApi> smartLockApiProvider;
  private final Provider<PhoneVerificationSharedPreferences> phoneVerificationSharedPreferencesProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<UserPhoneValidationClient> userPhoneValidationClientProvider;

  public SmsVerification_Factory(
      Provider<SmartLockApi> smartLockApiProvider, 
      Provider<PhoneVerificationSharedPreferences> phoneVerificationSharedPreferencesProvider, 
      Provider<Navigator> navigatorProvider, 
      Provider<UserPhoneValidationClient> userPhoneValidationClientProvider) {  
    this.smartLockApiProvider = smartLockApiProvider;
    this.phoneVerificationSharedPreferencesProvider = phoneVerificationSharedPreferencesProvider;
    this.navigatorProvider = navigatorProvider;
    this.userPhoneValidationClientProvider = userPhoneValidationClientProvider;
  }

  @Override
  public SmsVerification get() {  
    // Arguments follow the constructor's order: Smart Lock API, preferences, navigator, then phone
    // validation client.
    return new SmsVerification(smartLockApiProvider.get(), phoneVerificationSharedPreferencesProvider.get(), navigatorProvider.get(), userPhoneValidationClientProvider.get());
  }

  /**
   * Static entry point for wrapping the four providers in a new factory without calling the
   * constructor directly.
   */
  public static Factory<SmsVerification> create(Provider<SmartLockApi> smartLockApiProvider, Provider<PhoneVerificationSharedPreferences> phoneVerificationSharedPreferencesProvider, Provider<Navigator> navigatorProvider, Provider<UserPhoneValidationClient> userPhoneValidationClientProvider) {  
    return new SmsVerification_Factory(smartLockApiProvider, phoneVerificationSharedPreferencesProvider, navigatorProvider, userPhoneValidationClientProvider);
  }
}
