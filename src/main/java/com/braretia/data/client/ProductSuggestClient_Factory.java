/*
 * Supplies ProductSuggestClient instances to dagger: each get call takes a RestAdapter.Builder
 * from the provider and constructs a new client with it.
 */
package com.braretia.data.client;

import com.evnotra.commons.network.RestAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductSuggestClient_Factory implements Factory<ProductSuggestClient> {
  private final Provider<RestAdapter.Builder> restAdapterBuilderProvider;

  public ProductSuggestClient_Factory(Provider<RestAdapter.Builder> restAdapterBuilderProvider) {
    this.restAdapterBuilderProvider = restAdapterBuilderProvider;
  }

  @Override
  public ProductSuggestClient get() {
    return new ProductSuggestClient(restAdapterBuilderProvider.get());
  }

  /**
   * Wraps the builder provider in a new factory; the provider is not read until get is called.
   */
  public static Factory<ProductSuggestClient> create(Provider<RestAdapter.Builder> restAdapterBuilderProvider) {
    return new ProductSuggestClient_Factory(restAdapterBuilderProvider);
  }
}
