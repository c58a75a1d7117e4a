/*
 * Supplies the MqttBroadcastListener that MqttModule.providesPushTopicMqttListener builds from
 * RemoteConfig. Each get call reads the RemoteConfig from its Provider and calls the module method
 * again, so the factory itself keeps no instance.
 */
package com.braretia.internal.di.modules;

import com.evnotra.commons.network.mqtt.broadcast.MqttBroadcastListener;
import com.braretia.infra.remoteconfig.RemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MqttModule_ProvidesPushTopicMqttListenerFactory implements Factory<MqttBroadcastListener> {
  private final MqttModule module;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public MqttModule_ProvidesPushTopicMqttListenerFactory(MqttModule module,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public MqttBroadcastListener get() {
    // A null listener from the module throws NullPointerException with the non-@Nullable message.
    return Preconditions.checkNotNull(module.providesPushTopicMqttListener(remoteConfigProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MqttBroadcastListener> create(MqttModule module,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new MqttModule_ProvidesPushTopicMqttListenerFactory(module, remoteConfigProvider);
  }
}
