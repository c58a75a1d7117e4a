package com.braretia.data.client;

import com.evnotra.commons.network.BaseCallback;
import com.evnotra.commons.network.RestAdapter;
import com.braretia.data.broadcast.UnreadMessageCountBroadcastReceiver;
import com.braretia.data.client.converter.MessageConverter;
import com.braretia.data.client.service.ConversationService;
import com.braretia.infra.Talk7Domain;
import com.braretia.infra.network.error.Talk7Error;
import com.braretia.model.message.MessageResult;
import com.braretia.model.message.MessageShortcut;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.activity.message.Phase;
import com.braretia.presentation.model.filter.MessageFilter;

import java.net.HttpURLConnection;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Every request builds a fresh adapter with the scalars converter, so bodies arrive as raw strings
 * that MessageConverter parses.
 */
public class MessageClient {

    private final OnMessageClientListener onMessageClientListener;
    @Inject Talk7Domain talk7Domain;
    @Inject RestAdapter.Builder restBuilder;

    public MessageClient(OnMessageClientListener onMessageClientListener) {
        this.onMessageClientListener = onMessageClientListener;
        // Injection runs in the constructor, so restBuilder is set before any request method is
        // called.
        Talk7Application.getApplication().getComponent().inject(this);
    }

    /**
     * onSuccess(MessageResult) is for page loads. onSuccess() is for markAsRead, archive and
     * reactivate. onError is used only by findAllMessagesOnPage.
     */
    public interface OnMessageClientListener {
        void onSuccess(MessageResult result);
        void onSuccess();
        void onError(final Talk7Error error);
    }

    public interface OnLastActiveConversationsCallback {
        void onSuccess(List<MessageShortcut> messageShortcuts);
    }

    /**
     * onSuccess() fires for any HTTP response, including error codes. A network failure calls no
     * listener method.
     */
    public void markAsRead(String conversationId) {
        restBuilder.withFactory(ScalarsConverterFactory.create())
                .build()
                .create(ConversationService.class)
                .markAsRead(conversationId)
                .enqueue(new BaseCallback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        super.onResponse(call, response);
                        MessageClient.this.onMessageClientListener.onSuccess();
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });
    }

    /**
     * Same contract as markAsRead: onSuccess() fires for any HTTP response, and a failure calls
     * nothing.
     */
    public void archive(String conversationId) {
        restBuilder.withFactory(ScalarsConverterFactory.create())
                .build()
                .create(ConversationService.class)
                .archive(conversationId)
                .enqueue(new BaseCallback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        super.onResponse(call, response);
                        MessageClient.this.onMessageClientListener.onSuccess();
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });
    }

    /**
     * Reactivating maps to the unarchive endpoint, with the same listener contract as archive.
     */
    public void reactivate(String conversationId) {
        restBuilder.withFactory(ScalarsConverterFactory.create())
                .build()
                .create(ConversationService.class)
                .unarchive(conversationId)
                .enqueue(new BaseCallback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        super.onResponse(call, response);
                        MessageClient.this.onMessageClientListener.onSuccess();
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });
    }

    /**
     * The page number, type.toString() and the filter's URL are passed to the service unchanged.
     */
    public void findAllMessagesOnPage(int page, Phase type, MessageFilter filter) {
        restBuilder
                .withFactory(ScalarsConverterFactory.create())
                .build()
                .create(ConversationService.class)
                .getAllMessagesOnPage(page, type.toString(), filter.getURL())
                .enqueue(new BaseCallback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        super.onResponse(call, response);
                        if (response.isSuccessful()) {
                            String body = response.body();
                            MessageResult messageResult = new MessageConverter().fromBody(body);
                            // The unread badge broadcast is sent only for exactly 200. Other 2xx
                            // codes still reach the listener without updating the count.
                            if (response.code() == HttpURLConnection.HTTP_OK) {
                                UnreadMessageCountBroadcastReceiver.unreadMessageCountReceived(messageResult.getUnreadMessagesCount());
                            }
                            onMessageClientListener.onSuccess(messageResult);
                        } else {
                            // The error carries the HTTP reason phrase and status code.
                            final Talk7Error error = new Talk7Error.Builder()
                                    .withError(response.message(), response.code())
                                    .build();
                            onMessageClientListener.onError(error);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        super.onFailure(call, t);
                        // A network failure produces an error built with no message or code.
                        final Talk7Error talk7Error = new Talk7Error.Builder().build();
                        onMessageClientListener.onError(talk7Error);
                    }
                });
    }

    /**
     * Only successful responses reach the callback. Non-2xx responses and failures never call it.
     */
    public void findLastActiveConversations(final OnLastActiveConversationsCallback callback) {
        this.restBuilder
                .withFactory(ScalarsConverterFactory.create())
                .build()
                .create(ConversationService.class)
                .getLastActiveConversationList()
                .enqueue(new BaseCallback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        super.onResponse(call, response);
                        if (response.isSuccessful()) {
                            String body = response.body();
                            List<MessageShortcut> messageShortcuts = new MessageConverter().getMessageShortcuts(body);
                            callback.onSuccess(messageShortcuts);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });
    }
}
