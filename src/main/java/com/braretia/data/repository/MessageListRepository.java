/*
 * Loads message list pages through MessageClient, caches page 1 per phase in MessageListDAO, and
 * publishes results and errors as broadcasts. findAllMessagesOnPage records the page and phase
 * that the callbacks later read, so with two requests in flight the callbacks see only the values
 * from the last call. The constructor wires this object as both the client's listener and the
 * DAO's callback.
 */
package com.braretia.data.repository;

import com.braretia.data.broadcast.MessageListBroadcastReceiver;
import com.braretia.data.broadcast.MessageListResultBroadcast;
import com.braretia.data.client.MessageClient;
import com.braretia.database.MessageListDAO;
import com.braretia.infra.network.error.Talk7Error;
import com.braretia.model.message.MessageResult;
import com.braretia.presentation.activity.message.Phase;
import com.braretia.presentation.broadcast.Talk7ErrorBroadcast;
import com.braretia.presentation.model.filter.MessageFilter;

public class MessageListRepository implements MessageClient.OnMessageClientListener, MessageListDAO.MessageCallback {

    private static final int FIRST_PAGE = 1;
    private final MessageClient messageClient;
    private final MessageListDAO messageListDAO;
    private Phase phase;
    /**
     * Starts at 0, so an error that arrives before any page request is broadcast rather than
     * looked up in the cache.
     */
    private int currentPage;

    public MessageListRepository() {
        messageClient = new MessageClient(this);
        messageListDAO = new MessageListDAO();
        messageListDAO.setMessageCallback(this);
    }


    public void findAllMessagesOnPage(int page, Phase phase, MessageFilter filter) {
        this.phase = phase;
        currentPage = page;
        messageClient.findAllMessagesOnPage(page, phase, filter);
    }

    public void markAsRead(String matchId) {
        messageClient.markAsRead(matchId);
    }

    public void archive(String matchWebcode) {
        messageClient.archive(matchWebcode);
    }

    public void reactivate(String matchWebcode) {
        messageClient.reactivate(matchWebcode);
    }

    @Override
    public void onSuccess(MessageResult result) {
        MessageListResultBroadcast.messageReceived(result);
        // Only page 1 is cached, and the DAO gets a clone rather than the broadcast instance; a
        // result for page 2 is only broadcast.
        if (currentPage == FIRST_PAGE)
            messageListDAO.updateMessageList(phase, result.clone());
    }

    @Override
    public void onMessageSuccess(MessageResult result) {
        // The result is broadcast without being written to the DAO again.
        MessageListResultBroadcast.messageReceived(result);
    }

    /**
     * After mark as read, archive or reactivate the list is loaded again, so the rows and counts
     * show the server's new state.
     */
    @Override
    public void onSuccess() {
        MessageListBroadcastReceiver.newMessageReceived(Phase.ALL);
    }

    /**
     * Without a connection, page 1 comes from the cache; the DAO reports the connection error when
     * it has none.
     */
    @Override
    public void onError(Talk7Error error) {
        // Example: a network error on page 2, or any other status on page 1, goes straight to
        // Talk7ErrorBroadcast.
        if (currentPage == FIRST_PAGE && error.getStatusCode() == Talk7Error.NETWORK_ERROR_STATUS_CODE) {
            messageListDAO.findMessageList(phase);
        } else {
            Talk7ErrorBroadcast.onError(error);
        }
    }

}
