/*
 * Supplies ProductClient instances to dagger: get takes a RestAdapter.Builder from the provider
 * and passes it to the constructor, so each get call returns a new client.
 */
package com.braretia.data.client;

import com.evnotra.commons.network.RestAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductClient_Factory implements Factory<ProductClient> {
  private final Provider<RestAdapter.Builder> restAdapterBuilderProvider;

  public ProductClient_Factory(Provider<RestAdapter.Builder> restAdapterBuilderProvider) {
    this.restAdapterBuilderProvider = restAdapterBuilderProvider;
  }

  @Override
  public ProductClient get() {
    return new ProductClient(restAdapterBuilderProvider.get());
  }

  /**
   * Wraps the builder provider in a new factory; no builder is obtained until get is called.
   */
  public static Factory<ProductClient> create(Provider<RestAdapter.Builder> restAdapterBuilderProvider) {
    return new ProductClient_Factory(restAdapterBuilderProvider);
  }
}
