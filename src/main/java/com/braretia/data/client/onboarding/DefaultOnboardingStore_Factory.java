/*
 * Creates a DefaultOnboardingStore from an OnboardingSharedPreference provider. get() asks the
 * provider once per call and builds a new store each time, while create offers the same
 * construction as a static Factory.
 */
package com.braretia.data.client.onboarding;

import com.braretia.utils.OnboardingSharedPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultOnboardingStore_Factory implements Factory<DefaultOnboardingStore> {
  private final Provider<OnboardingSharedPreference> onboardingSharedPreferenceProvider;

  public DefaultOnboardingStore_Factory(
      Provider<OnboardingSharedPreference> onboardingSharedPreferenceProvider) {
    this.onboardingSharedPreferenceProvider = onboardingSharedPreferenceProvider;
  }

  @Override
  public DefaultOnboardingStore get() {
    // The store keeps whatever instance the provider returns here, in a final field, for its whole
    // lifetime.
    return new DefaultOnboardingStore(onboardingSharedPreferenceProvider.get());
  }

  public static Factory<DefaultOnboardingStore> create(
      Provider<OnboardingSharedPreference> onboardingSharedPreferenceProvider) {
    return new DefaultOnboardingStore_Factory(onboardingSharedPreferenceProvider);
  }
}
