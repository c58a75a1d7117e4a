/*
 * Supplies UserPhoneValidationClient instances to dagger: each get call takes an SMSService from
 * the provider and constructs a new client with it.
 */
package com.braretia.data.client;

import com.braretia.data.client.service.SMSService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPhoneValidationClient_Factory implements Factory<UserPhoneValidationClient> {
  private final Provider<SMSService> smsServiceProvider;

  public UserPhoneValidationClient_Factory(Provider<SMSService> smsServiceProvider) {
    this.smsServiceProvider = smsServiceProvider;
  }

  @Override
  public UserPhoneValidationClient get() {
    return new UserPhoneValidationClient(smsServiceProvider.get());
  }

  public static Factory<UserPhoneValidationClient> create(Provider<SMSService> smsServiceProvider) {
    return new UserPhoneValidationClient_Factory(smsServiceProvider);
  }

  /**
   * Builds a client directly from a given SMSService without going through any provider, for
   * callers that already hold the service.
   */
  public static UserPhoneValidationClient newUserPhoneValidationClient(SMSService smsService) {
    return new UserPhoneValidationClient(smsService);
  }
}
