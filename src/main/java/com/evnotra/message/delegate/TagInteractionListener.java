package com.evnotra.message.delegate;

/**
 * Told which rows of the conversation are visible (both bounds inclusive).
 */
public interface TagInteractionListener {
    void visibleBounds(int minBounds, int maxBounds);
}
