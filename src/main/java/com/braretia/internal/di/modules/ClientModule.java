/*
 * Dagger module that supplies a MessageListRepository and a ConversationClient. Both providers are
 * unscoped and take no arguments, so each request gets a new instance.
 */
package com.braretia.internal.di.modules;

import com.evnotra.message.client.ConversationClient;
import com.braretia.data.repository.MessageListRepository;

import dagger.Module;
import dagger.Provides;

@Module
public class ClientModule {

    @Provides public MessageListRepository provideMessageListRepository() {
        return new MessageListRepository();
    }

    @Provides
    public ConversationClient provideConversationClient() { return new ConversationClient(); }
}
