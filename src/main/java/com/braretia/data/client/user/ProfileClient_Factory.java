/*
 * Dagger factory that builds a new ProfileClient on each get(), taking the ProfileService from the
 * provider at that moment, so whether instances share a service depends on the provider's scope.
 */
package com.braretia.data.client.user;

import com.braretia.data.client.service.ProfileService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileClient_Factory implements Factory<ProfileClient> {
  private final Provider<ProfileService> profileServiceProvider;

  public ProfileClient_Factory(Provider<ProfileService> profileServiceProvider) {
    this.profileServiceProvider = profileServiceProvider;
  }

  @Override
  public ProfileClient get() {
    return new ProfileClient(profileServiceProvider.get());
  }

  public static Factory<ProfileClient> create(Provider<ProfileService> profileServiceProvider) {
    return new ProfileClient_Factory(profileServiceProvider);
  }
}
