/*
 * Supplies BadgesClient instances to the dependency graph: each get() builds a new client around
 * whatever RestAdapter the provider yields at that moment, and create() is the static way to
 * obtain such a factory.
 */
package com.braretia.data.client.badge;

import com.evnotra.commons.network.RestAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BadgesClient_Factory implements Factory<BadgesClient> {
  private final Provider<RestAdapter> restAdapterProvider;

  public BadgesClient_Factory(Provider<RestAdapter> restAdapterProvider) {  
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public BadgesClient get() {  
    return new BadgesClient(restAdapterProvider.get());
  }

  public static Factory<BadgesClient> create(Provider<RestAdapter> restAdapterProvider) {  
    return new BadgesClient_Factory(restAdapterProvider);
  }
}
