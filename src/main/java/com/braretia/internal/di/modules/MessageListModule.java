/*
 * Binds the message list screen's pieces: an adapter built on the injected Navigator, a presenter
 * built on MessageListRepository, a TutorialWidgetFragment, and that same presenter exposed again
 * as ListMessagePresenter under the name "message".
 */
package com.braretia.internal.di.modules;

import com.braretia.data.repository.MessageListRepository;
import com.braretia.presentation.adapter.MessageListAdapter;
import com.braretia.presentation.fragment.widget.TutorialWidgetFragment;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.presenter.ListMessagePresenter;
import com.braretia.presentation.presenter.MessageListPresenter;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class MessageListModule {
    @Provides
    public MessageListAdapter providerMessageListAdapter(Navigator navigator) {
        return new MessageListAdapter(navigator);
    }

    @Provides
    public MessageListPresenter providesMessageListPresenter(MessageListRepository messageListRepository) {
        return new MessageListPresenter(messageListRepository);
    }

    @Provides
    public TutorialWidgetFragment providesTutorialWidgetFragment() {
        return new TutorialWidgetFragment();
    }

    @Named("message")
    @Provides
    public ListMessagePresenter provideListMessagePresenter(MessageListPresenter messageListPresenter) {
        return messageListPresenter;
    }
}
