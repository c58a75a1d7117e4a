package com.evnotra.message.model.message;

/**
 * Kind of a message the user sends.
 */
public enum TYPE {
    TEXT, IMAGE
}
