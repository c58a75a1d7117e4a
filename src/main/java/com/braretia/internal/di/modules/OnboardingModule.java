/*
 * Provides the OnboardingService REST client to the dependency graph, built from an injected
 * RestAdapter.Builder.
 */
package com.braretia.internal.di.modules;

import com.evnotra.commons.network.RestAdapter;
import com.braretia.data.client.onboarding.OnboardingService;
import com.braretia.infra.Talk7Domain;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
@Singleton
public class OnboardingModule {

	@Provides
	public OnboardingService providesOnboardingService(final Talk7Domain talk7Domain, final RestAdapter.Builder builder) {
		// Registers an RxJava call adapter and a Gson converter on the builder, builds the
		// adapter, and asks it for an implementation of the OnboardingService interface.
		return builder.withRxJavaCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.withFactory(GsonConverterFactory.create())
				.build()
				.create(OnboardingService.class);
	}
}
