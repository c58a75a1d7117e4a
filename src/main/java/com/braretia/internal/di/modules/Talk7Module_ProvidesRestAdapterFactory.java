/*
 * Builds a RestAdapter from two dependencies, a RestAdapter.Builder and a Talk7Domain, which get
 * resolves and passes to Talk7Module.providesRestAdapter. Java evaluates the arguments left to
 * right, so the builder provider is queried before the domain provider on every call.
 */
package com.braretia.internal.di.modules;

import com.evnotra.commons.network.RestAdapter;
import com.braretia.infra.Talk7Domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Talk7Module_ProvidesRestAdapterFactory implements Factory<RestAdapter> {
  private final Talk7Module module;

  private final Provider<RestAdapter.Builder> restAdapterBuilderProvider;

  /**
   * Despite the name, this provider yields a Talk7Domain and is passed as the second module
   * argument.
   */
  private final Provider<Talk7Domain> buyerConfigProvider;

  public Talk7Module_ProvidesRestAdapterFactory(
      Talk7Module module,
      Provider<RestAdapter.Builder> restAdapterBuilderProvider,
      Provider<Talk7Domain> buyerConfigProvider) {
    this.module = module;
    this.restAdapterBuilderProvider = restAdapterBuilderProvider;
    this.buyerConfigProvider = buyerConfigProvider;
  }

  @Override
  public RestAdapter get() {
    // Both providers are queried on each call; a null RestAdapter from the module stops here with
    // a NullPointerException.
    return Preconditions.checkNotNull(
        module.providesRestAdapter(restAdapterBuilderProvider.get(), buyerConfigProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestAdapter> create(
      Talk7Module module,
      Provider<RestAdapter.Builder> restAdapterBuilderProvider,
      Provider<Talk7Domain> buyerConfigProvider) {
    return new Talk7Module_ProvidesRestAdapterFactory(module, restAdapterBuilderProvider, buyerConfigProvider);
  }
}
