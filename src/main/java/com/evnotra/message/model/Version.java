package com.evnotra.message.model;

import java.io.Serializable;

/**
 * Version of a conversation, as the server numbers it. Conversations are stored per match id and
 * version.
 */
public class Version implements Serializable {

    private final int value;

    private Version(int value) {
        this.value = value;
    }

    public static Version of(int value) {
        return new Version(value);
    }

    public int getValue() {
        return value;
    }
}
