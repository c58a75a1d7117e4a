/*
 * Factory that returns an MqttConfigurationProvider built around the MqttConfigurationService
 * obtained from its provider on each get. The service comes from a Retrofit adapter with a
 * ResultGson-based converter in MqttModule, so calling get may construct that adapter if the
 * service provider does not reuse an earlier one.
 */
package com.braretia.internal.di.modules;

import com.evnotra.commons.network.mqtt.configuration.MqttConfigurationProvider;
import com.evnotra.commons.network.mqtt.configuration.MqttConfigurationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MqttModule_ProvidesMqttConfigurationProviderFactory
    implements Factory<MqttConfigurationProvider> {
  private final MqttModule module;
  private final Provider<MqttConfigurationService> configurationServiceProvider;

  /**
   * Stores references only; no service or network object is created here.
   */
  public MqttModule_ProvidesMqttConfigurationProviderFactory(MqttModule module, Provider<MqttConfigurationService> configurationServiceProvider) {  
    this.module = module;
    this.configurationServiceProvider = configurationServiceProvider;
  }

  @Override 
  public MqttConfigurationProvider get() {  
    MqttConfigurationProvider provided = module.providesMqttConfigurationProvider(configurationServiceProvider.get());
    // Null is rejected with NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MqttConfigurationProvider> create(MqttModule module, Provider<MqttConfigurationService> configurationServiceProvider) {  
    return new MqttModule_ProvidesMqttConfigurationProviderFactory(module, configurationServiceProvider);
  }
}
