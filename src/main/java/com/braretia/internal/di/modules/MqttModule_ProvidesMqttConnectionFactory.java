/*
 * Supplies MqttConnection instances by passing a configuration provider and a callback, each taken
 * from its own Provider, into MqttModule.providesMqttConnection. The factory holds no cached
 * instance, so each get call asks the module for a connection again.
 */
package com.braretia.internal.di.modules;

import com.evnotra.commons.network.mqtt.ExtendedMqttCallback;
import com.evnotra.commons.network.mqtt.MqttConnection;
import com.evnotra.commons.network.mqtt.configuration.MqttConfigurationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MqttModule_ProvidesMqttConnectionFactory implements Factory<MqttConnection> {
  private final MqttModule module;

  private final Provider<MqttConfigurationProvider> providerProvider;

  private final Provider<ExtendedMqttCallback> callbackProvider;

  public MqttModule_ProvidesMqttConnectionFactory(MqttModule module,
      Provider<MqttConfigurationProvider> providerProvider,
      Provider<ExtendedMqttCallback> callbackProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public MqttConnection get() {
    // The configuration provider is resolved before the callback, matching the module method's
    // parameter order; a null result raises a NullPointerException instead of reaching the
    // injection site.
    return Preconditions.checkNotNull(module.providesMqttConnection(providerProvider.get(), callbackProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MqttConnection> create(MqttModule module,
      Provider<MqttConfigurationProvider> providerProvider,
      Provider<ExtendedMqttCallback> callbackProvider) {
    return new MqttModule_ProvidesMqttConnectionFactory(module, providerProvider, callbackProvider);
  }
}
