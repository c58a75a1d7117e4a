/*
 * Builds MessageListAdapter for Dagger: each get call asks the Navigator provider for an instance,
 * passes it to the constructor, then runs the members injector on the new adapter before returning
 * it.
 */
package com.braretia.presentation.adapter;

import com.braretia.presentation.navigation.Navigator;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MessageListAdapter_Factory implements Factory<MessageListAdapter> {
  private final MembersInjector<MessageListAdapter> messageListAdapterMembersInjector;
  private final Provider<Navigator> navigatorProvider;

  public MessageListAdapter_Factory(
      MembersInjector<MessageListAdapter> messageListAdapterMembersInjector,
      Provider<Navigator> navigatorProvider) {
    this.messageListAdapterMembersInjector = messageListAdapterMembersInjector;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public MessageListAdapter get() {
    return MembersInjectors.injectMembers(
        messageListAdapterMembersInjector,
        new MessageListAdapter(navigatorProvider.get()));
  }

  public static Factory<MessageListAdapter> create(
      MembersInjector<MessageListAdapter> messageListAdapterMembersInjector,
      Provider<Navigator> navigatorProvider) {
    // Static entry point that lets a component create the factory from its two inputs without
    // calling the constructor directly.
    return new MessageListAdapter_Factory(messageListAdapterMembersInjector, navigatorProvider);
  }
}
