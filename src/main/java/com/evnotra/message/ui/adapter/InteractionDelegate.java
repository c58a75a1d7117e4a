package com.evnotra.message.ui.adapter;

import com.evnotra.message.model.Interaction;

/**
 * Implemented by the conversation's activity to run an interaction the user tapped.
 */
public interface InteractionDelegate {
    void doAction(Interaction interaction);
}
