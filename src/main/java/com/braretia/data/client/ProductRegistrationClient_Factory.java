/*
 * Supplies ProductRegistrationClient instances to dagger: each get call takes a
 * RestAdapter.Builder from the provider and builds a new client around it.
 */
package com.braretia.data.client;

import com.evnotra.commons.network.RestAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductRegistrationClient_Factory implements Factory<ProductRegistrationClient> {
  private final Provider<RestAdapter.Builder> restAdapterBuilderProvider;

  public ProductRegistrationClient_Factory(Provider<RestAdapter.Builder> restAdapterBuilderProvider) {
    this.restAdapterBuilderProvider = restAdapterBuilderProvider;
  }

  @Override
  public ProductRegistrationClient get() {
    return new ProductRegistrationClient(restAdapterBuilderProvider.get());
  }

  /**
   * Wraps the provider in a factory; no builder is requested until get runs.
   */
  public static Factory<ProductRegistrationClient> create(Provider<RestAdapter.Builder> restAdapterBuilderProvider) {
    return new ProductRegistrationClient_Factory(restAdapterBuilderProvider);
  }
}
