/*
 * Factory that creates an MqttBroadcast by fetching the Set<MqttBroadcastListener> from its
 * provider and passing it to MqttModule.providesMqttBroadcast. The set is requested on every get,
 * so it holds whatever listeners were contributed at the moment get runs.
 */
package com.braretia.internal.di.modules;

import com.evnotra.commons.network.mqtt.broadcast.MqttBroadcast;
import com.evnotra.commons.network.mqtt.broadcast.MqttBroadcastListener;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class MqttModule_ProvidesMqttBroadcastFactory
    implements Factory<MqttBroadcast> {
  private final MqttModule module;
  private final Provider<Set<MqttBroadcastListener>> listenersProvider;

  public MqttModule_ProvidesMqttBroadcastFactory(MqttModule module, Provider<Set<MqttBroadcastListener>> listenersProvider) {  
    this.module = module;
    this.listenersProvider = listenersProvider;
  }

  @Override 
  public MqttBroadcast get() {  
    // An empty set is passed through as it is; only a null broadcast triggers the exception below.
    MqttBroadcast provided = module.providesMqttBroadcast(listenersProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MqttBroadcast> create(MqttModule module, Provider<Set<MqttBroadcastListener>> listenersProvider) {  
    return new MqttModule_ProvidesMqttBroadcastFactory(module, listenersProvider);
  }
}
