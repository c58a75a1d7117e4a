/*
 * Builds OnboardingSharedPreference for dependency injection and pulls the application from its
 * provider on each get.
 */
package com.braretia.utils;

import com.braretia.presentation.Talk7Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingSharedPreference_Factory implements Factory<OnboardingSharedPreference> {
  private final Provider<Talk7Application> talk7ApplicationProvider;

  public OnboardingSharedPreference_Factory(Provider<Talk7Application> talk7ApplicationProvider) {
    this.talk7ApplicationProvider = talk7ApplicationProvider;
  }

  @Override
  public OnboardingSharedPreference get() {
    // Nothing is cached here: each get creates a new instance, but instances opening the same file
    // name share one underlying preferences object within the process.
    return new OnboardingSharedPreference(talk7ApplicationProvider.get());
  }

  public static Factory<OnboardingSharedPreference> create(
      Provider<Talk7Application> talk7ApplicationProvider) {
    return new OnboardingSharedPreference_Factory(talk7ApplicationProvider);
  }
}
