/*
 * Dagger factory that supplies MessageListRepository by asking ClientModule for it.
 */
package com.braretia.internal.di.modules;

import com.braretia.data.repository.MessageListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientModule_ProvideMessageListRepositoryFactory
    implements Factory<MessageListRepository> {
  private final ClientModule module;

  public ClientModule_ProvideMessageListRepositoryFactory(ClientModule module) {
    this.module = module;
  }

  @Override
  public MessageListRepository get() {
    // Since the module method is unscoped and this factory keeps nothing, each get creates a
    // separate repository. A null return makes checkNotNull throw.
    return Preconditions.checkNotNull(
        module.provideMessageListRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageListRepository> create(ClientModule module) {
    return new ClientModule_ProvideMessageListRepositoryFactory(module);
  }
}
