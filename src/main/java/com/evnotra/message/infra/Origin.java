package com.evnotra.message.infra;

/**
 * Which app uses the message module.
 */
public enum Origin {
    SELLER
}
