package com.evnotra.message.model;

import java.io.Serializable;

/**
 * State of the "pending interaction" tag: the position of the message with the interaction, whether
 * it is above the visible part of the list and whether the tag shows.
 */
public class TagInteraction implements Serializable {

    private int interactionPosition;
    private boolean interactionUp;
    private boolean show;

    public void setInteractionPosition(int interactionPosition) {
        this.interactionPosition = interactionPosition;
    }

    /**
     * The position set by setInteractionPosition.
     */
    public int getMessagePosition() {
        return interactionPosition;
    }

    public void setIsInteractionUp(boolean interactionUp) {
        this.interactionUp = interactionUp;
    }

    public boolean isInteractionUp() {
        return interactionUp;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean shouldShow() {
        return show;
    }
}
