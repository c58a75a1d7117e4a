package com.evnotra.message.model;

/**
 * Who a message belongs to, as the server sends it (SENDER is the logged-in user), plus the states
 * of the user's own messages. The ordinal is the adapter's view type.
 */
public enum Role {
    SENDER, SENDER_LOADING, SENDER_ERROR, IMAGE_ERROR, RECEIVER, ACTION, INFO, SYSTEM;

    /**
     * An unknown view type reads as SYSTEM.
     */
    public static Role getEnum(int viewType) {
        if (viewType < 0 || viewType >= values().length) {
            return SYSTEM;
        }
        return values()[viewType];
    }
}
