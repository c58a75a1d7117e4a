/*
 * Supplies the RealTimeMessageService by handing an MqttConnection and a RemoteConfig to
 * MqttModule.providesRealTimeMessageService. Both inputs come from Providers queried inside get,
 * so asking for the service also asks the connection binding for a connection at that moment.
 */
package com.braretia.internal.di.modules;

import com.evnotra.commons.network.mqtt.MqttConnection;
import com.evnotra.commons.network.mqtt.RealTimeMessageService;
import com.braretia.infra.remoteconfig.RemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MqttModule_ProvidesRealTimeMessageServiceFactory implements Factory<RealTimeMessageService> {
  private final MqttModule module;

  private final Provider<MqttConnection> connectionProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public MqttModule_ProvidesRealTimeMessageServiceFactory(MqttModule module,
      Provider<MqttConnection> connectionProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.module = module;
    this.connectionProvider = connectionProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public RealTimeMessageService get() {
    // The connection is requested before RemoteConfig; if either provider throws, the module
    // method never runs, and a null service throws NullPointerException.
    return Preconditions.checkNotNull(module.providesRealTimeMessageService(connectionProvider.get(), remoteConfigProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RealTimeMessageService> create(MqttModule module,
      Provider<MqttConnection> connectionProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new MqttModule_ProvidesRealTimeMessageServiceFactory(module, connectionProvider, remoteConfigProvider);
  }
}
