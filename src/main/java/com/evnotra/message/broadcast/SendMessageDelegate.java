package com.evnotra.message.broadcast;

import com.evnotra.message.model.message.TYPE;

/**
 * Told when every message of a send reached the server, or when one failed.
 */
public interface SendMessageDelegate {
    void didSuccessfulSendMessage();

    void didFailSendMessage(TYPE type, String clientId);
}
