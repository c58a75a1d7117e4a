/*
 * Supplies OnboardingClient instances by taking an OnboardingService from its provider on each
 * get() and calling the single-argument constructor. Every client built here therefore runs on the
 * IO and main-thread schedulers.
 */
package com.braretia.data.client.onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingClient_Factory implements Factory<OnboardingClient> {
  private final Provider<OnboardingService> onboardingServiceProvider;

  public OnboardingClient_Factory(Provider<OnboardingService> onboardingServiceProvider) {
    this.onboardingServiceProvider = onboardingServiceProvider;
  }

  @Override
  public OnboardingClient get() {
    return new OnboardingClient(onboardingServiceProvider.get());
  }

  public static Factory<OnboardingClient> create(
      Provider<OnboardingService> onboardingServiceProvider) {
    return new OnboardingClient_Factory(onboardingServiceProvider);
  }
}
