/*
 * Supplies an MqttTopicBroadcastReceiver built by MqttModule from a RealTimeMessageService. The
 * service is looked up through its Provider inside get, not in the constructor, so it is not
 * requested until a receiver is first asked for.
 */
package com.braretia.internal.di.modules;

import com.evnotra.commons.network.mqtt.RealTimeMessageService;
import com.evnotra.commons.network.mqtt.broadcast.MqttTopicBroadcastReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MqttModule_ProvidesMqttTopicSubscriberBroadcastReceiverFactory implements Factory<MqttTopicBroadcastReceiver> {
  private final MqttModule module;

  private final Provider<RealTimeMessageService> realTimeMessageServiceProvider;

  public MqttModule_ProvidesMqttTopicSubscriberBroadcastReceiverFactory(MqttModule module,
      Provider<RealTimeMessageService> realTimeMessageServiceProvider) {
    this.module = module;
    this.realTimeMessageServiceProvider = realTimeMessageServiceProvider;
  }

  @Override
  public MqttTopicBroadcastReceiver get() {
    // A null receiver from the module throws NullPointerException, because the binding is not
    // declared nullable.
    return Preconditions.checkNotNull(module.providesMqttTopicSubscriberBroadcastReceiver(realTimeMessageServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor; it adds no checks of its own.
   */
  public static Factory<MqttTopicBroadcastReceiver> create(MqttModule module,
      Provider<RealTimeMessageService> realTimeMessageServiceProvider) {
    return new MqttModule_ProvidesMqttTopicSubscriberBroadcastReceiverFactory(module, realTimeMessageServiceProvider);
  }
}
