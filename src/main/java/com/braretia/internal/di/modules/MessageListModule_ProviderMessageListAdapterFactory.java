/*
 * Factory that produces a MessageListAdapter on each get by fetching a Navigator from its provider
 * and passing it to MessageListModule.providerMessageListAdapter, which constructs a new adapter
 * every time.
 */
package com.braretia.internal.di.modules;

import com.braretia.presentation.adapter.MessageListAdapter;
import com.braretia.presentation.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageListModule_ProviderMessageListAdapterFactory
    implements Factory<MessageListAdapter> {
  private final MessageListModule module;
  private final Provider<Navigator> navigatorProvider;

  /**
   * Keeps the provider unqueried until get, so the Navigator is resolved only when an adapter is
   * requested.
   */
  public MessageListModule_ProviderMessageListAdapterFactory(MessageListModule module, Provider<Navigator> navigatorProvider) {  
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override 
  public MessageListAdapter get() {  
    MessageListAdapter provided = module.providerMessageListAdapter(navigatorProvider.get());
    // NullPointerException is thrown instead of returning null to an injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MessageListAdapter> create(MessageListModule module, Provider<Navigator> navigatorProvider) {  
    return new MessageListModule_ProviderMessageListAdapterFactory(module, navigatorProvider);
  }
}
