package com.evnotra.message.model.message;

/**
 * State of a message of the user that the server doesn't have yet. Messages from the server have
 * none.
 */
public enum MessageStatus {
    SENDING, ERROR
}
