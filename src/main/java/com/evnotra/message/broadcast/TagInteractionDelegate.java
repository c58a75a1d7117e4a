package com.evnotra.message.broadcast;

import com.evnotra.message.model.TagInteraction;

/**
 * Told when the list bound its last row and when the pending-interaction tag changed.
 */
public interface TagInteractionDelegate {
    void lastItemAddedEvent();

    void updateTagInteractionStatus(TagInteraction tagInteraction);
}
