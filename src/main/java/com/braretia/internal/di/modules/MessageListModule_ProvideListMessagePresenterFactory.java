/*
 * Factory for the @Named("message") ListMessagePresenter: each get fetches a MessageListPresenter
 * from its provider and hands it to MessageListModule.provideListMessagePresenter, which returns
 * it unchanged. Whether callers share one presenter therefore depends on that provider, not on
 * this class.
 */
package com.braretia.internal.di.modules;

import com.braretia.presentation.presenter.ListMessagePresenter;
import com.braretia.presentation.presenter.MessageListPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageListModule_ProvideListMessagePresenterFactory
    implements Factory<ListMessagePresenter> {
  private final MessageListModule module;
  private final Provider<MessageListPresenter> messageListPresenterProvider;

  /**
   * Stores the module and the provider; nothing is built until get.
   */
  public MessageListModule_ProvideListMessagePresenterFactory(MessageListModule module, Provider<MessageListPresenter> messageListPresenterProvider) {  
    this.module = module;
    this.messageListPresenterProvider = messageListPresenterProvider;
  }

  @Override 
  public ListMessagePresenter get() {  
    ListMessagePresenter provided = module.provideListMessagePresenter(messageListPresenterProvider.get());
    // A null presenter from the provider is rejected here with NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ListMessagePresenter> create(MessageListModule module, Provider<MessageListPresenter> messageListPresenterProvider) {  
    return new MessageListModule_ProvideListMessagePresenterFactory(module, messageListPresenterProvider);
  }
}
