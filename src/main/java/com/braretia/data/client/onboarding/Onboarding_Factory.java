/*
 * Builds an Onboarding on each get() call from one client and one store taken from their
 * providers, in that order. create returns the same factory through a static method typed as
 * Factory<Onboarding>.
 */
package com.braretia.data.client.onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Onboarding_Factory implements Factory<Onboarding> {
  private final Provider<OnboardingClient> clientProvider;

  private final Provider<OnboardingStore> storeProvider;

  public Onboarding_Factory(
      Provider<OnboardingClient> clientProvider, Provider<OnboardingStore> storeProvider) {
    this.clientProvider = clientProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public Onboarding get() {
    return new Onboarding(clientProvider.get(), storeProvider.get());
  }

  public static Factory<Onboarding> create(
      Provider<OnboardingClient> clientProvider, Provider<OnboardingStore> storeProvider) {
    return new Onboarding_Factory(clientProvider, storeProvider);
  }
}
