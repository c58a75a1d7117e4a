package com.braretia.model;

/**
 * Where in the conversation the seller opened the order details.
 */
public enum OrderDetailClickSource {
    /**
     * The conversation's header in the toolbar.
     */
    TOOLBAR,
    /**
     * An order detail button under a message.
     */
    MESSAGE
}
