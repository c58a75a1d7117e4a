/*
 * Dagger factory that supplies ConversationClient by asking ClientModule for it.
 */
package com.braretia.internal.di.modules;

import com.evnotra.message.client.ConversationClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientModule_ProvideConversationClientFactory
    implements Factory<ConversationClient> {
  private final ClientModule module;

  public ClientModule_ProvideConversationClientFactory(ClientModule module) {
    this.module = module;
  }

  @Override
  public ConversationClient get() {
    // The module builds a new client on each call and the factory stores none, so each get returns
    // a distinct client; a null result would make checkNotNull throw.
    return Preconditions.checkNotNull(
        module.provideConversationClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConversationClient> create(ClientModule module) {
    return new ClientModule_ProvideConversationClientFactory(module);
  }
}
