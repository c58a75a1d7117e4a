package com.evnotra.message.broadcast;

import com.evnotra.message.model.Version;

/**
 * Told when a conversation from the server was stored, or could not be loaded or stored.
 */
public interface ConversationDelegate {
    void didSuccessfulSavedConversation(String matchId, Version version);

    void didFailSavedConversation();
}
