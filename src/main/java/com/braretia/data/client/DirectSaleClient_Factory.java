package com.braretia.data.client;

import com.braretia.data.client.service.DirectSaleService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new DirectSaleClient and asks the provider for the service again.
 */
public final class DirectSaleClient_Factory implements Factory<DirectSaleClient> {
  private final Provider<DirectSaleService> directSaleServiceProvider;

  public DirectSaleClient_Factory(Provider<DirectSaleService> directSaleServiceProvider) {
    this.directSaleServiceProvider = directSaleServiceProvider;
  }

  @Override
  public DirectSaleClient get() {
    return new DirectSaleClient(directSaleServiceProvider.get());
  }

  public static Factory<DirectSaleClient> create(Provider<DirectSaleService> directSaleServiceProvider) {
    return new DirectSaleClient_Factory(directSaleServiceProvider);
  }
}
