package com.braretia.data.client;

import com.evnotra.commons.network.RestAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new InstallmentClient with the adapter its provider returns.
 */
public final class InstallmentClient_Factory implements Factory<InstallmentClient> {
  private final Provider<RestAdapter> restAdapterProvider;

  public InstallmentClient_Factory(Provider<RestAdapter> restAdapterProvider) {
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public InstallmentClient get() {
    return new InstallmentClient(restAdapterProvider.get());
  }

  public static Factory<InstallmentClient> create(Provider<RestAdapter> restAdapterProvider) {
    return new InstallmentClient_Factory(restAdapterProvider);
  }
}
