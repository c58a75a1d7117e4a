/*
 * Supplies OnboardingService by resolving a Talk7Domain and a RestAdapter.Builder from their
 * Providers and passing both to OnboardingModule.providesOnboardingService. Nothing is cached
 * here, so each get call builds a new client from a new builder lookup.
 */
package com.braretia.internal.di.modules;

import com.evnotra.commons.network.RestAdapter;
import com.braretia.data.client.onboarding.OnboardingService;
import com.braretia.infra.Talk7Domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingModule_ProvidesOnboardingServiceFactory implements Factory<OnboardingService> {
  private final OnboardingModule module;

  private final Provider<Talk7Domain> talk7DomainProvider;

  private final Provider<RestAdapter.Builder> restAdapterBuilderProvider;

  public OnboardingModule_ProvidesOnboardingServiceFactory(OnboardingModule module,
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<RestAdapter.Builder> restAdapterBuilderProvider) {
    this.module = module;
    this.talk7DomainProvider = talk7DomainProvider;
    this.restAdapterBuilderProvider = restAdapterBuilderProvider;
  }

  @Override
  public OnboardingService get() {
    // The domain is fetched before the builder, so a failure in the domain binding stops the call
    // before any builder is requested; a null service raises NullPointerException.
    return Preconditions.checkNotNull(module.providesOnboardingService(talk7DomainProvider.get(), restAdapterBuilderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OnboardingService> create(OnboardingModule module,
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<RestAdapter.Builder> restAdapterBuilderProvider) {
    return new OnboardingModule_ProvidesOnboardingServiceFactory(module, talk7DomainProvider, restAdapterBuilderProvider);
  }
}
