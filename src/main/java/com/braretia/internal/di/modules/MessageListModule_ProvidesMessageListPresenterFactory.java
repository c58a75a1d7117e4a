/*
 * Factory that builds a MessageListPresenter on each get from a MessageListRepository supplied by
 * its provider. Since the module's method uses new on every call, two gets return two distinct
 * presenters, which share one repository only if its provider returns the same instance.
 */
package com.braretia.internal.di.modules;

import com.braretia.data.repository.MessageListRepository;
import com.braretia.presentation.presenter.MessageListPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageListModule_ProvidesMessageListPresenterFactory
    implements Factory<MessageListPresenter> {
  private final MessageListModule module;
  private final Provider<MessageListRepository> repositoryProvider;

  public MessageListModule_ProvidesMessageListPresenterFactory(MessageListModule module, Provider<MessageListRepository> repositoryProvider) {  
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override 
  public MessageListPresenter get() {  
    MessageListPresenter provided = module.providesMessageListPresenter(repositoryProvider.get());
    // A null presenter produces NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MessageListPresenter> create(MessageListModule module, Provider<MessageListRepository> repositoryProvider) {  
    return new MessageListModule_ProvidesMessageListPresenterFactory(module, repositoryProvider);
  }
}
