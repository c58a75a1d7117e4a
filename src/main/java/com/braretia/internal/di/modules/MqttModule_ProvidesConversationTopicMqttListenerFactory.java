/*
 * Factory that asks MqttModule for a ConversationTopicMqttBroadcastListener each time get runs;
 * the module's @Singleton and SET annotations are not applied in this class, so any caching or set
 * collection happens outside it.
 */
package com.braretia.internal.di.modules;

import com.evnotra.commons.network.mqtt.broadcast.MqttBroadcastListener;

import dagger.internal.Factory;

public final class MqttModule_ProvidesConversationTopicMqttListenerFactory
    implements Factory<MqttBroadcastListener> {
  private final MqttModule module;

  public MqttModule_ProvidesConversationTopicMqttListenerFactory(MqttModule module) {  
    this.module = module;
  }

  @Override 
  public MqttBroadcastListener get() {  
    MqttBroadcastListener provided = module.providesConversationTopicMqttListener();
    // Null is refused with NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MqttBroadcastListener> create(MqttModule module) {  
    return new MqttModule_ProvidesConversationTopicMqttListenerFactory(module);
  }
}
