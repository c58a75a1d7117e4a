/*
 * Factory for the dependency graph: get() constructs a fresh BucketFeatureClient from the
 * RestAdapter the provider returns at call time, and the static create() wraps a provider into
 * such a factory.
 */
package com.braretia.data.client.feature;

import com.evnotra.commons.network.RestAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BucketFeatureClient_Factory implements Factory<BucketFeatureClient> {
  private final Provider<RestAdapter> restAdapterProvider;

  public BucketFeatureClient_Factory(Provider<RestAdapter> restAdapterProvider) {  
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public BucketFeatureClient get() {  
    return new BucketFeatureClient(restAdapterProvider.get());
  }

  public static Factory<BucketFeatureClient> create(Provider<RestAdapter> restAdapterProvider) {  
    return new BucketFeatureClient_Factory(restAdapterProvider);
  }
}
