/*
 * Factory that builds the ExtendedMqttCallback: each get pulls an MqttBroadcast from its provider,
 * and MqttModule.providesMqttCallback wraps it in a DefaultMqttCallback alongside a new
 * MqttConnectionBroadcastManager inside an MqttConnectionCallback.
 */
package com.braretia.internal.di.modules;

import com.evnotra.commons.network.mqtt.ExtendedMqttCallback;
import com.evnotra.commons.network.mqtt.broadcast.MqttBroadcast;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MqttModule_ProvidesMqttCallbackFactory
    implements Factory<ExtendedMqttCallback> {
  private final MqttModule module;
  private final Provider<MqttBroadcast> mqttBroadcastProvider;

  /**
   * Only stores the provider, so the broadcast and its listener set are not built until get.
   */
  public MqttModule_ProvidesMqttCallbackFactory(MqttModule module, Provider<MqttBroadcast> mqttBroadcastProvider) {  
    this.module = module;
    this.mqttBroadcastProvider = mqttBroadcastProvider;
  }

  @Override 
  public ExtendedMqttCallback get() {  
    ExtendedMqttCallback provided = module.providesMqttCallback(mqttBroadcastProvider.get());
    // Null results raise NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ExtendedMqttCallback> create(MqttModule module, Provider<MqttBroadcast> mqttBroadcastProvider) {  
    return new MqttModule_ProvidesMqttCallbackFactory(module, mqttBroadcastProvider);
  }
}
