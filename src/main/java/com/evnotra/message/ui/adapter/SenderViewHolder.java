package com.evnotra.message.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * A message of the user, sent or being sent. Its text takes at most three quarters of the list's
 * width.
 */
public class SenderViewHolder extends MessageViewHolder {

    private static final float MAX_WIDTH_RATIO = 0.75f;

    public SenderViewHolder(View itemView, ViewGroup parent) {
        super(itemView);
        if (parent.getWidth() > 0) {
            message.setMaxWidth((int) (parent.getWidth() * MAX_WIDTH_RATIO));
        }
    }
}
