package com.evnotra.message.ui.adapter;

import android.view.View;

/**
 * A system message with information lines.
 */
public class InfoViewHolder extends SystemViewHolder {

    public InfoViewHolder(View itemView) {
        super(itemView);
    }
}
