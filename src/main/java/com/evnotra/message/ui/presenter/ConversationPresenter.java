/*
 * Drives the conversation screen. It loads the stored conversation through ConversationDAO, asks
 * the server client for newer messages, sends text, image and cached messages, and keeps the view
 * in step by posting to ConversationViewBroadcastReceiver. Results arrive asynchronously through
 * the delegate callbacks it implements: saved or failed conversations, send results, real-time and
 * push messages, shortcuts and MQTT connection changes. onStart and onStop manage the
 * conversation, GCM and MQTT receivers, while the send receiver lives from a send until its
 * result. isRealTimeConnected keeps the MQTT topic subscribed at most once.
 */
package com.evnotra.message.ui.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.evnotra.commons.network.mqtt.broadcast.MqttConnectionBroadcastManager;
import com.evnotra.commons.network.mqtt.broadcast.MqttConnectionListener;
import com.evnotra.commons.network.mqtt.broadcast.MqttTopicBroadcastManager;
import com.evnotra.message.MessageApplication;
import com.evnotra.message.broadcast.ConversationBroadcastReceiver;
import com.evnotra.message.broadcast.ConversationDelegate;
import com.evnotra.message.broadcast.ConversationGcmBroadcastReceiver;
import com.evnotra.message.broadcast.ConversationViewBroadcastReceiver;
import com.evnotra.message.broadcast.SendMessageBroadcastReceiver;
import com.evnotra.message.broadcast.SendMessageDelegate;
import com.evnotra.message.client.ConversationRepository;
import com.evnotra.message.client.ShortcutClient;
import com.evnotra.message.database.ConversationDAO;
import com.evnotra.message.database.ConversationDatabase;
import com.evnotra.message.database.DatabaseListener;
import com.evnotra.message.database.DraftMessageDAO;
import com.evnotra.message.delegate.ConversationGcmDelegate;
import com.evnotra.message.infra.ConversationSource;
import com.evnotra.message.interfaces.OnConversationClientListener;
import com.evnotra.message.model.Conversation;
import com.evnotra.message.model.Image;
import com.evnotra.message.model.Role;
import com.evnotra.message.model.Shortcut;
import com.evnotra.message.model.TempMessage;
import com.evnotra.message.model.Version;
import com.evnotra.message.model.message.Message;
import com.evnotra.message.model.message.MessageBuilder;
import com.evnotra.message.model.message.MessageSender;
import com.evnotra.message.model.message.MessageStatus;
import com.evnotra.message.model.message.MessageTemp;
import com.evnotra.message.model.message.MessageToSendBuilder;
import com.evnotra.message.model.message.TYPE;
import com.evnotra.message.shared.preference.SharedPreferenceConversationOptions;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class ConversationPresenter implements ConversationDelegate, SendMessageDelegate, ConversationGcmDelegate,
        ShortcutClient.OnShortcutListener, MqttConnectionListener {
    /**
     * Bundle keys read from a push notification in didReceivedPushNotificationMessage.
     */
    private static final String MATCH_ID = "matchId";
    private static final String VERSION = "version";

    private OnConversationClientListener conversationClient;
    private ConversationBroadcastReceiver mConversationBroadcastReceiver;
    private ConversationGcmBroadcastReceiver mConversationGcmBroadcastReceiver;
    private SendMessageBroadcastReceiver mSendMessageBroadcastReceiver;
    private MqttConnectionBroadcastManager.MqttConnectionBroadcastReceiver mqttConnectionBroadcastReceiver;
    private ConversationDAO conversationDAO;
    private DraftMessageDAO draftMessageDAO;
    private OnConversationActionsListener.View viewActions;
    private ShortcutClient shortcutClient;
    /**
     * Together with version, this picks the conversation for DAO and client calls;
     * didSuccessfulSavedConversation overwrites both.
     */
    private String matchId;
    private Version version;
    /**
     * True while subscribed to the conversation's MQTT topic; set by registerOnRealTimeTopic and
     * cleared by unregisterRealTimeTopic and onDisconnect.
     */
    private boolean isRealTimeConnected;
    /**
     * Set through updateConversation; onStart reads it to decide whether to load the conversation
     * before registering receivers.
     */
    private boolean updateConversation;
    private ConversationSource conversationSource;
    /**
     * Built in the constructor over the same ConversationDAO; stores messages that arrive in real
     * time.
     */
    private final ConversationRepository conversationRepository;

    public void updateConversation(boolean updateConversation) {
        this.updateConversation = updateConversation;
    }

    /**
     * A new receiver of each kind is created on every call, after the optional fetch has been
     * started.
     */
    public void onStart() {
        if (updateConversation) fetchConversation();

        mConversationBroadcastReceiver = new ConversationBroadcastReceiver(this);
        mConversationGcmBroadcastReceiver = new ConversationGcmBroadcastReceiver(this);
        mqttConnectionBroadcastReceiver = MqttConnectionBroadcastManager.register(this);
    }

    /**
     * Each receiver is null until onStart has run, hence the checks. The send receiver is left
     * alone here because only the send callbacks release it.
     */
    public void onStop() {
        if (mConversationBroadcastReceiver != null) {
            mConversationBroadcastReceiver.unregister();
        }

        if (mConversationGcmBroadcastReceiver != null) {
            mConversationGcmBroadcastReceiver.unregister();
        }

        if (mqttConnectionBroadcastReceiver != null) {
            mqttConnectionBroadcastReceiver.unregister();
        }
    }

    public ConversationPresenter(
            OnConversationClientListener conversationClient,
            OnConversationActionsListener.View viewActions,
            ConversationDAO conversationDAO,
            DraftMessageDAO draftMessageDAO,
            String matchId,
            Version version,
            ConversationSource conversationSource) {
        this.conversationClient = conversationClient;
        this.viewActions = viewActions;
        this.conversationDAO = conversationDAO;
        this.draftMessageDAO = draftMessageDAO;
        this.matchId = matchId;
        this.version = version;
        // A null source falls back to ConversationSource.others(), so later isDeepLink and
        // isCheckout calls need no null check.
        this.conversationSource = conversationSource == null? ConversationSource.others() : conversationSource;
        this.conversationRepository = new ConversationRepository(conversationDAO);
    }

    public void sendMessage(final String message, final String imagePath) {
        // Registered before sending so the result broadcast can reach this presenter. All sends
        // share one receiver until a send callback unregisters it.
        // Null or empty text sends nothing and shows nothing, even when imagePath is set.
        if (!TextUtils.isEmpty(message)) {
            registerSendMessageReceiver();
            List<TempMessage> tempMessages = new ArrayList<>();
            // didFailSendMessage later receives this same client id and uses it to mark the
            // matching temp message.
            final String clientId = UUID.randomUUID().toString();
            tempMessages.add(new TempMessage(message, clientId, imagePath));

            new MessageSender(tempMessages, matchId).sendMessage();

            ArrayList<Message> messages = new ArrayList<>();
            // The bubble shown at once carries the text only, not imagePath, and is dated now with
            // status SENDING.
            Message messageBuilder = new MessageBuilder().withText(message).withRole(Role.SENDER)
                    .withDate(new Date()).withClientId(clientId).withMessageStatus(MessageStatus.SENDING).build();

            messages.add(messageBuilder);
            ConversationViewBroadcastReceiver.updateRecyclerAndScrollToBottom(messages);
        }
    }

    /**
     * Each text gets its own client id, but no bubbles are posted to the view; an empty list still
     * registers the send receiver and sends an empty batch.
     */
    public void sendMessage(List<String> messages) {
        registerSendMessageReceiver();

        List<TempMessage> tempMessages = new ArrayList<>();
        for (String message : messages) {
            tempMessages.add(new TempMessage(message, UUID.randomUUID().toString()));
        }

        new MessageSender(tempMessages, matchId).sendMessage();
    }

    public void sendMessage(String message, List<Image> images) {
        registerSendMessageReceiver();

        new MessageSender(message, images).sendMessage();

        ArrayList<Message> messages = new ArrayList<>();
        // One SENDING bubble per image, each with its image's client id. An empty list broadcasts
        // an empty update.
        for (Image image : images) {
            Message messageBuilder = new MessageBuilder().withMessageImage(image).withRole(Role.SENDER)
                    .withDate(new Date()).withClientId(image.getClientId())
                    .withMessageStatus(MessageStatus.SENDING).build();
            messages.add(messageBuilder);
        }

        ConversationViewBroadcastReceiver.updateRecyclerAndScrollToBottom(messages);
    }

    /**
     * A null conversation or topic leaves the subscription and the flag unchanged. Otherwise it
     * unsubscribes and clears the flag, so the next registerOnRealTimeTopic or onConnect
     * subscribes again.
     */
    public void unregisterRealTimeTopic(Conversation conversation) {
        if (conversation != null && conversation.getRealTimeTopic() != null) {
            MqttTopicBroadcastManager mqttTopicBroadcastManager =
                    new MqttTopicBroadcastManager(MessageApplication.getContext());
            mqttTopicBroadcastManager.unregisterAtTopic(conversation.getRealTimeTopic());
            isRealTimeConnected = false;
        }
    }

    // ConversationDelegate

    @Override
    public void didSuccessfulSavedConversation(String matchId, Version version) {
        // Adopts the saved conversation's match id and version, so later fetches and sends use
        // them, then reads that conversation back from the DAO.
        this.matchId = matchId;
        this.version = version;

        conversationDAO.fetch(this.matchId, this.version, new DatabaseListener<Conversation>() {
            @Override
            public void success(Conversation conversation) {
                // Once loaded, it confirms the last message to the server, shows the conversation,
                // scrolls, clears the local database when the options ask for it, and subscribes
                // to the topic; the clear comes after the view has already received the
                // conversation.
                confirmMessageReceived(conversation);
                ConversationViewBroadcastReceiver.didSuccessfulSave(conversation);
                ConversationViewBroadcastReceiver.scrollToBottomConversationAction();
                SharedPreferenceConversationOptions options = new SharedPreferenceConversationOptions(
                        MessageApplication.getContext());

                if (options.shouldCleanCache()) {
                    ConversationDatabase.getInstance().clearDatabase();
                }

                registerOnRealTimeTopic(conversation);
            }

            @Override
            public void fail() {
                ConversationViewBroadcastReceiver.scrollToBottomConversationAction();
            }
        });
    }

    private void confirmMessageReceived(Conversation conversation) {
        // A conversation without messages confirms nothing.
        if (conversation.hasMessages()) {
            conversationClient.confirmMessageReceived(conversation.getLastMessageId());
        }
    }

    @Override
    public void didFailSavedConversation() {
        ConversationViewBroadcastReceiver.connectionErrorConversationAction();
    }

    // SendMessageDelegate
    @Override
    public void didSuccessfulSendMessage() {
        // The shared receiver is unregistered and nulled so the next send registers a fresh one;
        // then messages newer than the last stored one are requested for the presenter's matchId
        // and version.
        mSendMessageBroadcastReceiver.unregister();
        mSendMessageBroadcastReceiver = null;
        fetchLastMessage(matchId, version);
    }

    @Override
    public void didFailSendMessage(TYPE type, String clientId) {
        mSendMessageBroadcastReceiver.unregister();
        mSendMessageBroadcastReceiver = null;
        // Marks the temp message of that client id with the failure type, reloads the conversation
        // into the view, then tells the view which failure happened.
        updateTempMessage(clientId, type);
        fetchConversation();
        viewActions.sendMessageFail(type);
    }

    private void updateTempMessage(String clientId, TYPE type) {
        conversationDAO.updateTempMessage(clientId, type);
    }

    private void registerSendMessageReceiver() {
        if (mSendMessageBroadcastReceiver == null) {
            mSendMessageBroadcastReceiver = SendMessageBroadcastReceiver.registerWithListener(this);
        }
    }

    // ConversationGcmDelegate
    @Override
    public void didReceivedRealtimeMessage(String message) {
        try {
            // optInt and optString return defaults instead of throwing when version or match_id is
            // missing. Malformed JSON lands in the catch and the method does nothing more.
            final JSONObject jsonObject = new JSONObject(message);
            final Version version = Version.of(jsonObject.optInt("version"));
            final String matchId = jsonObject.optString("match_id");

            conversationDAO.fetchLastMessage(matchId, version, new DatabaseListener<Long>() {
                @Override
                public void success(Long messageId) {
                    // A last stored id of 0 requests the conversation from the client starting at
                    // id 0 with ORDER_LIST as source; any other id stores the received JSON itself
                    // through the repository.
                    if (messageId == 0L) {
                        conversationClient.getConversationFromMessageID(matchId, 0L, ConversationSource.Source.ORDER_LIST);
                    } else {
                        conversationRepository.saveNewMessage(jsonObject);
                    }
                }

                @Override
                public void fail() {

                }
            });
        } catch(JSONException jsonException) {
            jsonException.getMessage();
        }
    }

    @Override
    public void didReceivedPushNotificationMessage(Bundle message) {
        // Bundle.getString and getSerializable return null for a missing key, and that null is
        // passed on as the match id or version.
        fetchLastMessage(message.getString(MATCH_ID), (Version) message.getSerializable(VERSION));
    }

    /**
     * The parameters only select the DAO lookup; every client call here uses the presenter's own
     * matchId. A deep link skips the lookup and requests from id 0 with the source's own value.
     */
    public void fetchLastMessage(final String matchId, final Version version) {
        if (conversationSource.isDeepLink()) {
            conversationClient.getConversationFromMessageIDDeeplink(this.matchId, 0L, conversationSource.getSource());
        } else {
            conversationDAO.fetchLastMessage(matchId, version, new DatabaseListener<Long>() {
                @Override
                public void success(Long messageId) {
                    // Checkout reuses the deep-link call but reports others() as the source; any
                    // other source requests messages after messageId with its own source. The view
                    // scrolls to the bottom whether the lookup succeeds or fails.
                    if (conversationSource.isCheckout()) {
                        conversationClient.getConversationFromMessageIDDeeplink(
                                ConversationPresenter.this.matchId, messageId, ConversationSource.others().getSource());
                    }
                    else{
                        conversationClient.getConversationFromMessageID(ConversationPresenter.this.matchId,
                                messageId, conversationSource.getSource());
                    }

                    ConversationViewBroadcastReceiver.scrollToBottomConversationAction();
                }

                @Override
                public void fail() {
                    ConversationViewBroadcastReceiver.scrollToBottomConversationAction();
                }
            });
        }
    }

    public void sendCachedMessage(final Conversation conversation) {
        // Cached messages are looked up by the presenter's matchId but are sent to the match id of
        // the conversation passed in.
        conversationDAO.fetchAllCachedMessages(matchId, new DatabaseListener<List<MessageTemp>>() {
            @Override
            public void success(List<MessageTemp> messagesTemp) {
                List<TempMessage> messages = new ArrayList<>();
                ArrayList<Message> messageRecycler = new ArrayList<>();
                List<Image> images = new ArrayList<>();

                // Each cached entry becomes a TempMessage to send and a SENDING bubble that keeps
                // its original client id. Entries with a stored path also get an Image built from
                // the path, text and client id, which is attached to the bubble and collected for
                // upload.
                for (MessageTemp messageTemp : messagesTemp) {
                    messages.add(new TempMessage(messageTemp.getMessage(), messageTemp.getClientId()));
                    MessageBuilder messageBuilder = new MessageBuilder()
                            .withText(messageTemp.getMessage())
                            .withRole(Role.SENDER)
                            .withClientId(messageTemp.getClientId())
                            .withDate(new Date())
                            .withMessageStatus(MessageStatus.SENDING);

                    if (!TextUtils.isEmpty(messageTemp.getPath())) {
                        Image image = new Image(messageTemp.getPath(), messageTemp.getMessage(), 0, messageTemp.getClientId());
                        messageBuilder.withMessageImage(image);
                        images.add(image);
                    }

                    messageRecycler.add(messageBuilder.build());
                }

                // The bubbles are shown before sending; an empty cache still posts an empty list
                // and sends an empty batch.
                ConversationViewBroadcastReceiver.afterTapToRetry(messageRecycler);

                MessageToSendBuilder messageToSendBuilder =
                        new MessageToSendBuilder()
                                .withMatchId(conversation.getMatchId())
                                .withMessages(messages)
                                .withIndex(new AtomicInteger());

                // Images are attached only when at least one entry had a path.
                if (!images.isEmpty())
                    messageToSendBuilder.withListImage(images);

                // Registered just before the batch is handed to the client, so its result reaches
                // didSuccessfulSendMessage or didFailSendMessage.
                registerSendMessageReceiver();
                conversationClient.sendCachedMessages(messageToSendBuilder.builder());
            }

            @Override
            public void fail() {

            }
        });
    }

    public void deleteCachedMessage(Conversation conversation) {
        // Drops every cached temp message of that match id, then reloads the conversation into the
        // view.
        conversationDAO.deleteMessageTempByMatchId(conversation.getMatchId());
        fetchConversation();
    }

    private void fetchConversation() {
        // A stored conversation goes to the adapter, then newer messages are requested and the
        // topic is subscribed. When the DAO has none, the client is asked for it by matchId, and
        // the source chooses between the deep-link call and the plain one, as in fetchLastMessage.
        conversationDAO.fetch(matchId, version, new DatabaseListener<Conversation>() {
            @Override
            public void success(Conversation conversation) {
                ConversationViewBroadcastReceiver.setAdapter(conversation);
                setStoreData(conversation);
                fetchLastMessage(conversation.getMatchId(), conversation.getVersion());
                registerOnRealTimeTopic(conversation);
            }

            @Override
            public void fail() {
                if (conversationSource.isDeepLink()) {
                    conversationClient.getWithMatchIdDeepLink(
                            matchId,
                            conversationSource.getSource()
                    );
                } else if(conversationSource.isCheckout()) {
                    conversationClient.getWithMatchIdDeepLink(
                            matchId,
                            ConversationSource.others().getSource()
                    );
                } else {
                    conversationClient.getWithMatchId(
                            matchId,
                            conversationSource.getSource()
                    );
                }
            }
        });
    }

    private void setStoreData(Conversation conversation) {
        if (conversation.hasStoreImage()) {
            ConversationViewBroadcastReceiver.setStoreImage(conversation.getStoreImage());
        }
    }

    private void registerOnRealTimeTopic(Conversation conversation) {
        // A call while already subscribed, or with a conversation that has no topic, does nothing.
        if (!isRealTimeConnected) {
            if (conversation.getRealTimeTopic() != null) {
                MqttTopicBroadcastManager mqttTopicBroadcastManager =
                        new MqttTopicBroadcastManager(MessageApplication.getContext());
                mqttTopicBroadcastManager.registerAtTopic(conversation.getRealTimeTopic());
                isRealTimeConnected = true;
            }
        }
    }

    // Draft Message

    public void saveDraftMessage(String draftMessage) {
        // Drafts are keyed by matchId, so each conversation keeps its own draft.
        draftMessageDAO.saveMessage(matchId, draftMessage);
    }

    public void getDraftMessage() {
        draftMessageDAO.findMessage(matchId);
    }

    public void deleteDraftMessage() {
        draftMessageDAO.deleteMessage(matchId);
    }

    // Shortcuts

    public void fetchShortcuts() {
        // The client is created on first use and then reused; both branches request shortcuts for
        // the current matchId.
        if (shortcutClient == null) {
            shortcutClient = new ShortcutClient(this);
            shortcutClient.getShortcuts(matchId);
        } else {
            shortcutClient.getShortcuts(matchId);
        }
    }

    @Override
    public void onSuccessfulGetShortcuts(List<Shortcut> shortcuts) {
        // enableShortcuts takes an ArrayList, so the list from the client must be an ArrayList for
        // this cast to pass.
        viewActions.enableShortcuts((ArrayList<Shortcut>) shortcuts);
    }

    @Override
    public void onFailGetShortcuts() {
        viewActions.disableShortcuts();
    }

    public void onShortcutSelected(Shortcut shortcut) {
        viewActions.onShortcutClick(shortcut);
    }

    @Override
    public void onConnect() {
        // After a connection the conversation is reloaded only when no topic is subscribed; that
        // reload subscribes again through registerOnRealTimeTopic.
        if (!isRealTimeConnected) {
            fetchConversation();
        }
    }

    @Override
    public void onDisconnect() {
        // Clears only the flag, so the next onConnect reloads the conversation and subscribes
        // again.
        isRealTimeConnected = false;
    }

    /**
     * Callbacks the presenter invokes on the view for send failures, shortcut availability and
     * shortcut selection.
     */
    public interface OnConversationActionsListener {
        public interface View {
            void onProductSuggestionClick();

            void sendMessageFail(TYPE type);

            void enableShortcuts(ArrayList<Shortcut> shortcuts);

            void disableShortcuts();

            void onShortcutClick(Shortcut shortcut);
        }
    }
}
