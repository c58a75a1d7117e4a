package com.braretia.data.client;

import com.evnotra.commons.network.RestAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new FeatureClient from a builder obtained from the provider.
 */
public final class FeatureClient_Factory implements Factory<FeatureClient> {
  private final Provider<RestAdapter.Builder> adapterProvider;

  public FeatureClient_Factory(Provider<RestAdapter.Builder> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  @Override
  public FeatureClient get() {
    return new FeatureClient(adapterProvider.get());
  }

  public static Factory<FeatureClient> create(Provider<RestAdapter.Builder> adapterProvider) {
    return new FeatureClient_Factory(adapterProvider);
  }
}
