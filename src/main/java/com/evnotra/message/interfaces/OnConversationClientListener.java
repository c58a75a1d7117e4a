/*
 * Declares the server calls of a conversation screen: loading a conversation by match id or opened
 * at a given message, each with a deep-link variant and the source it was opened from, then
 * confirming receipt up to a message id and resending stored messages through a MessageSender.
 */
package com.evnotra.message.interfaces;

import com.evnotra.message.infra.ConversationSource;
import com.evnotra.message.model.message.MessageSender;

/**
 * The server calls of a conversation. Loaded conversations are stored and announced by
 * ConversationBroadcastReceiver.
 */
public interface OnConversationClientListener {
    void getWithMatchId(String matchId, ConversationSource.Source source);

    void getWithMatchIdDeepLink(String matchId, ConversationSource.Source source);

    void getConversationFromMessageID(String matchId, long messageId, ConversationSource.Source source);

    void getConversationFromMessageIDDeeplink(String matchId, long messageId, ConversationSource.Source source);

    void confirmMessageReceived(long lastMessageId);

    void sendCachedMessages(MessageSender messageSender);
}
