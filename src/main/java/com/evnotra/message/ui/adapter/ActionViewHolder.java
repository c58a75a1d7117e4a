package com.evnotra.message.ui.adapter;

import android.view.View;

/**
 * A system message asking the user for an action.
 */
public class ActionViewHolder extends SystemViewHolder {

    public ActionViewHolder(View itemView) {
        super(itemView);
    }
}
