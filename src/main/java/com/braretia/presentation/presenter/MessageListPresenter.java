/*
 * Runs a paged message list: findAllMessagesOnPage returns nothing used here, and pages come back
 * later through success and onLoadError, the delegate methods this class implements. setView must
 * run before onStart, because onStart and every callback use the view. onStart registers this
 * presenter with two broadcasts and shows progress, and onStop unregisters both. Paging state is
 * shared by currentPage, isDownloading and the last Pagination. Live messages from the
 * conversation broadcast are removed from the view or rendered into it according to their phase
 * and filter.
 */
package com.braretia.presentation.presenter;

import com.braretia.data.broadcast.MessageListBroadcastDelegate;
import com.braretia.data.broadcast.MessageListResultBroadcast;
import com.braretia.data.repository.MessageListRepository;
import com.braretia.infra.realtime.ConversationMessageBroadcast;
import com.braretia.model.message.Message;
import com.braretia.model.message.MessageResult;
import com.braretia.model.message.Pagination;
import com.braretia.presentation.activity.message.Phase;
import com.braretia.presentation.adapter.EndlessCallback;
import com.braretia.presentation.fragment.ListView;
import com.braretia.presentation.fragment.MessageListView;
import com.braretia.presentation.model.MessageViewModel;
import com.braretia.presentation.model.filter.MessageFilter;

import java.util.ArrayList;

import javax.inject.Inject;

public class MessageListPresenter implements ListMessagePresenter, MessageListBroadcastDelegate, EndlessCallback,
        ConversationMessageBroadcast.ConversationMessageBroadcastReceiver {

    /**
     * Pages are numbered from 1, so on an empty result FIRST_PAGE - 1 gives page 0.
     */
    private static final int FIRST_PAGE = 1;
    private final MessageListRepository repository;

    MessageListView messageListView;
    /**
     * Paging data from the last non-empty page; it is set nowhere else, and hasNextPage and
     * onLoadError read it.
     */
    Pagination pagination;

    private Phase phase;
    /**
     * Set only by loadMoreIfItIsPossible and cleared by success or onLoadError, so a scroll starts
     * at most one next-page request at a time.
     */
    private boolean isDownloading = false;
    private int currentPage = FIRST_PAGE;
    private ConversationMessageBroadcast conversationMessageBroadcast;
    private MessageListResultBroadcast messageListResultBroadcast;

    private MessageFilter messageFilter = MessageFilter.ALL;

    @Inject
    public MessageListPresenter(MessageListRepository repository) {
        this.repository = repository;
    }

    @Override public void onCreate() {
    }

    @Override public void setPhase(Phase phase) {
        this.phase = phase;
    }

    @Override
    public void setMessageFilter(MessageFilter messageFilter) {
        this.messageFilter = messageFilter;
    }

    @Override public void markAsRead(String messageId) {
        repository.markAsRead(messageId);
    }

    @Override public void archive(String messageId) {
        repository.archive(messageId);
    }

    @Override public void reactivate(String messageId) {
        repository.reactivate(messageId);
    }

    /**
     * Storing the filter makes later page loads and live messages use it; the first page is always
     * requested.
     */
    @Override public void reloadData(MessageFilter messageFilter) {
        this.messageFilter = messageFilter;
        this.repository.findAllMessagesOnPage(FIRST_PAGE, phase, messageFilter);
    }

    @Override public void onStart() {
        this.conversationMessageBroadcast = ConversationMessageBroadcast.register(this);
        this.messageListResultBroadcast = MessageListResultBroadcast.registerWithDelegate(this);
        messageListView.showProgress();
    }

    @Override public void onStop() {
        // Each broadcast is null-checked because onStop can run on an instance whose onStart never
        // ran.
        if (conversationMessageBroadcast != null) conversationMessageBroadcast.unregister();
        if (messageListResultBroadcast != null) messageListResultBroadcast.unregister();
    }

    @Override public void reloadData() {
        repository.findAllMessagesOnPage(FIRST_PAGE, phase, messageFilter);
    }

    @Override public void setView(ListView view) {
        this.messageListView = (MessageListView) view;
    }

    @Override public void success(MessageResult messageResult) {
        ArrayList<MessageViewModel> messageViewModels = messageResult.toViewModel().getMessages();

        if (messageViewModels.isEmpty()) {
            // An empty result sets the page to 0 and clears nothing else.
            currentPage = FIRST_PAGE - 1;
            messageListView.renderEmptyState();
        } else {
            pagination = messageResult.getPagination();
            // The page comes from the server's reply, not from the local count; asking for page 3
            // and getting currentPage 3 keeps both equal.
            currentPage = pagination.getCurrentPage();

            messageListView.renderList(messageViewModels);
        }
        // Runs for both the empty and the filled result, so the next scroll can load again.
        isDownloading = false;
        messageListView.hideProgress();
    }

    @Override public void loadMoreIfItIsPossible() {
        // With pagination at page 2 of 3 and no request pending, this bumps currentPage to 3 and
        // requests page 3.
        if (hasNextPage() && !isDownloading()) {
            isDownloading = true;
            currentPage++;
            repository.findAllMessagesOnPage(currentPage, phase, messageFilter);
            messageListView.showProgress();
        }
    }

    @Override public boolean hasNextPage() {
        return pagination.getCurrentPage() < pagination.getTotalPages();
    }

    @Override public boolean isDownloading() {
        return isDownloading;
    }

    /**
     * A failed page is asked for again on the next scroll, and its loading row goes.
     */
    @Override public void onLoadError() {
        if (isDownloading) {
            isDownloading = false;
            // Rolls back to the last page that loaded, for example from 3 to 2, so the next scroll
            // asks for page 3 again.
            currentPage = pagination.getCurrentPage();
            messageListView.renderList(new ArrayList<MessageViewModel>());
        }
    }

    @Override public void onReceive(Message message) {
        final MessageViewModel messageViewModel = message.toViewModel();
        // Removes a message whose phase no longer matches or whose filter differs. ALL matches any
        // phase; the ALL filter matches any message that is not archived.
        if ((phase != Phase.ALL && phase != message.getPhase()) || (messageFilter == MessageFilter.ALL
                ? message.getMessageFilter() == MessageFilter.ARCHIVED : messageFilter != message.getMessageFilter())) {
            // With the ALL filter an ARCHIVED message is removed, and with any other filter a
            // message whose own filter differs is removed.
            messageListView.remove(messageViewModel);
        } else if (messageFilter != MessageFilter.READ && messageFilter != MessageFilter.ARCHIVED
                && (phase == Phase.ALL || message.getPhase() == phase)) {
            // A message that passed the check above is rendered only under a filter other than
            // READ or ARCHIVED; under READ, a READ message is neither removed nor rendered.
            messageListView.render(messageViewModel);
        }
    }

    @Override
    public EndlessCallback getEndlessCallback() {
        // The presenter is its own EndlessCallback, so the paging methods above answer the list's
        // requests.
        return this;
    }
}
