/*
 * Fetches a conversation over Retrofit in four ways: by match id or from a message id, each with a
 * plain or deep-link endpoint. All four send their reply to a ConversationCallback. A usable body
 * goes to ConversationRepository, while an error status, an empty body or a network failure goes
 * to the same failure broadcast, so callers never get a return value. Each request builds a new
 * service in getService, which reads the header delegate from MessageApplication at that moment.
 * Sending cached messages is left wholly to the given MessageSender.
 */
package com.evnotra.message.client;

import com.evnotra.commons.network.BaseCallback;
import com.evnotra.commons.network.RestAdapter;
import com.evnotra.commons.network.ResultGson;
import com.evnotra.message.MessageApplication;
import com.evnotra.message.broadcast.ConversationBroadcastReceiver;
import com.evnotra.message.client.service.ConversationService;
import com.evnotra.message.database.ConversationDAO;
import com.evnotra.message.infra.ConversationSource;
import com.evnotra.message.interfaces.OnConversationClientListener;
import com.evnotra.message.model.Conversation;
import com.evnotra.message.model.message.MessageSender;

import java.io.Serializable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Loads conversations from the server. A loaded conversation is stored and announced by
 * ConversationBroadcastReceiver.savedConversation; a failed load or store by failSavedConversation.
 * Holds no state, so it can travel in a fragment's arguments.
 */
public class ConversationClient implements OnConversationClientListener, Serializable {

    @Override
    public void getWithMatchId(String matchId, ConversationSource.Source source) {
        getService().getConversation(matchId, source).enqueue(new ConversationCallback());
    }

    @Override
    public void getWithMatchIdDeepLink(String matchId, ConversationSource.Source source) {
        getService().getConversationDeepLink(matchId, source).enqueue(new ConversationCallback());
    }

    @Override
    public void getConversationFromMessageID(String matchId, long messageId, ConversationSource.Source source) {
        getService().getConversationFromMessageId(matchId, messageId, source).enqueue(new ConversationCallback());
    }

    @Override
    public void getConversationFromMessageIDDeeplink(String matchId, long messageId, ConversationSource.Source source) {
        getService().getConversationFromMessageIdDeepLink(matchId, messageId, source)
                .enqueue(new ConversationCallback());
    }

    /**
     * Nothing is reported back; a failure is only logged.
     */
    @Override
    public void confirmMessageReceived(long lastMessageId) {
        // The body is closed because it is never read; an unread, unclosed OkHttp ResponseBody
        // keeps its connection tied up.
        getService().confirmMessageReceived(lastMessageId).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                if (response.body() != null) {
                    response.body().close();
                }
            }
        });
    }

    @Override
    public void sendCachedMessages(MessageSender messageSender) {
        // The client adds no request or callback of its own here; the whole send happens in
        // MessageSender.sendMessage.
        messageSender.sendMessage();
    }

    /**
     * A new service is built for every call, so a header delegate replaced on MessageApplication
     * applies from the next request. The Gson is built by ResultGson for Conversation, which these
     * endpoints deliver inside the "result" envelope.
     */
    private ConversationService getService() {
        return new RestAdapter.Builder()
                .withHeaderDelegate(MessageApplication.getHeaderDelegate())
                .withFactory(GsonConverterFactory.create(new ResultGson().create(Conversation.class)))
                .build()
                .create(ConversationService.class);
    }

    /**
     * Static, so it holds no reference to the client; each request gets its own instance.
     */
    private static class ConversationCallback extends BaseCallback<Conversation> {

        @Override
        public void onResponse(Call<Conversation> call, Response<Conversation> response) {
            super.onResponse(call, response);
            // A success status with an empty body counts as a failure, like an error status. A
            // save can still fail inside the repository, which then sends the failure broadcast
            // itself.
            if (response.isSuccessful() && response.body() != null) {
                new ConversationRepository(new ConversationDAO()).save(response.body());
            } else {
                ConversationBroadcastReceiver.failSavedConversation();
            }
        }

        @Override
        public void onFailure(Call<Conversation> call, Throwable t) {
            // Network and conversion failures are reported with the same broadcast as an error
            // status, so listeners handle a single failure event.
            super.onFailure(call, t);
            ConversationBroadcastReceiver.failSavedConversation();
        }
    }
}
