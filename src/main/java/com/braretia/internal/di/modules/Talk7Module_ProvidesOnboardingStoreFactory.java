/*
 * Creates an OnboardingStore by resolving an OnboardingSharedPreference and handing it to
 * Talk7Module.providesOnboardingStore. Both the preference lookup and the module call repeat on
 * every get, since nothing is stored between calls.
 */
package com.braretia.internal.di.modules;

import com.braretia.data.client.onboarding.OnboardingStore;
import com.braretia.utils.OnboardingSharedPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Talk7Module_ProvidesOnboardingStoreFactory implements Factory<OnboardingStore> {
  private final Talk7Module module;

  /**
   * The preference object is resolved lazily, only when get runs.
   */
  private final Provider<OnboardingSharedPreference> onboardingSharedPreferenceProvider;

  public Talk7Module_ProvidesOnboardingStoreFactory(
      Talk7Module module,
      Provider<OnboardingSharedPreference> onboardingSharedPreferenceProvider) {
    this.module = module;
    this.onboardingSharedPreferenceProvider = onboardingSharedPreferenceProvider;
  }

  @Override
  public OnboardingStore get() {
    // onboardingSharedPreferenceProvider.get() is evaluated as the argument before the module
    // method runs; a null store is rejected with a NullPointerException.
    return Preconditions.checkNotNull(
        module.providesOnboardingStore(onboardingSharedPreferenceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OnboardingStore> create(
      Talk7Module module,
      Provider<OnboardingSharedPreference> onboardingSharedPreferenceProvider) {
    return new Talk7Module_ProvidesOnboardingStoreFactory(module, onboardingSharedPreferenceProvider);
  }
}
