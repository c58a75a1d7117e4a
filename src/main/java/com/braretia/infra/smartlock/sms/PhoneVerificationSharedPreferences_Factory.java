/*
 * Dagger factory for PhoneVerificationSharedPreferences. Each get call builds a new instance from
 * the provider's current application, with no caching here.
 */
package com.braretia.infra.smartlock.sms;

import com.braretia.presentation.Talk7Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneVerificationSharedPreferences_Factory implements Factory<PhoneVerificationSharedPreferences> {
  private final Provider<Talk7Application> talk7ApplicationProvider;

  public PhoneVerificationSharedPreferences_Factory(Provider<Talk7Application> talk7ApplicationProvider) {  
    this.talk7ApplicationProvider = talk7ApplicationProvider;
  }

  @Override
  public PhoneVerificationSharedPreferences get() {  
    return new PhoneVerificationSharedPreferences(talk7ApplicationProvider.get());
  }

  /**
   * Static entry point for wrapping an application provider in this factory.
   */
  public static Factory<PhoneVerificationSharedPreferences> create(Provider<Talk7Application> talk7ApplicationProvider) {  
    return new PhoneVerificationSharedPreferences_Factory(talk7ApplicationProvider);
  }
}
