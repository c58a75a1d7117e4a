/*
 * Dagger factory that makes a new MessageListPresenter on each get call, passing the repository
 * the provider supplies at that moment; create wraps a provider in a new factory.
 */
package com.braretia.presentation.presenter;

import com.braretia.data.repository.MessageListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageListPresenter_Factory implements Factory<MessageListPresenter> {
  private final Provider<MessageListRepository> repositoryProvider;

  public MessageListPresenter_Factory(Provider<MessageListRepository> repositoryProvider) {  
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MessageListPresenter get() {  
    return new MessageListPresenter(repositoryProvider.get());
  }

  public static Factory<MessageListPresenter> create(Provider<MessageListRepository> repositoryProvider) {  
    return new MessageListPresenter_Factory(repositoryProvider);
  }
}
