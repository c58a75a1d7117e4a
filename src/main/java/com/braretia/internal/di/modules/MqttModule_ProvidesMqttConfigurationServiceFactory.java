/*
 * Supplies MqttConfigurationService instances to the dependency graph by delegating to
 * MqttModule.providesMqttConfigurationService. The RestAdapter.Builder is taken from its Provider
 * on each get call, so every request runs the module method again and rejects a null result.
 */
package com.braretia.internal.di.modules;

import com.evnotra.commons.network.RestAdapter;
import com.evnotra.commons.network.mqtt.configuration.MqttConfigurationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MqttModule_ProvidesMqttConfigurationServiceFactory implements Factory<MqttConfigurationService> {
  private final MqttModule module;

  private final Provider<RestAdapter.Builder> restAdapterBuilderProvider;

  public MqttModule_ProvidesMqttConfigurationServiceFactory(MqttModule module,
      Provider<RestAdapter.Builder> restAdapterBuilderProvider) {
    this.module = module;
    this.restAdapterBuilderProvider = restAdapterBuilderProvider;
  }

  @Override
  public MqttConfigurationService get() {
    // The builder is fetched at call time, not at construction; a null from the module method
    // throws a NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.providesMqttConfigurationService(restAdapterBuilderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MqttConfigurationService> create(MqttModule module,
      Provider<RestAdapter.Builder> restAdapterBuilderProvider) {
    return new MqttModule_ProvidesMqttConfigurationServiceFactory(module, restAdapterBuilderProvider);
  }
}
