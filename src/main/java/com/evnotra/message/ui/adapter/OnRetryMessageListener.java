package com.evnotra.message.ui.adapter;

/**
 * Told when the user taps a message whose sending failed.
 */
public interface OnRetryMessageListener {
    void onRetry();
}
