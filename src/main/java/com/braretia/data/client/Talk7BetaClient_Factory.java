/*
 * Supplies Talk7BetaClient instances to dagger: each get call takes a RestAdapter.Builder from the
 * provider and passes it to a new client.
 */
package com.braretia.data.client;

import com.evnotra.commons.network.RestAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Talk7BetaClient_Factory implements Factory<Talk7BetaClient> {
  private final Provider<RestAdapter.Builder> restAdapterBuilderProvider;

  public Talk7BetaClient_Factory(Provider<RestAdapter.Builder> restAdapterBuilderProvider) {
    this.restAdapterBuilderProvider = restAdapterBuilderProvider;
  }

  @Override
  public Talk7BetaClient get() {
    return new Talk7BetaClient(restAdapterBuilderProvider.get());
  }

  /**
   * Wraps the builder provider in a new factory; no builder is fetched until get is called.
   */
  public static Factory<Talk7BetaClient> create(Provider<RestAdapter.Builder> restAdapterBuilderProvider) {
    return new Talk7BetaClient_Factory(restAdapterBuilderProvider);
  }
}
