package com.evnotra.message.ui.adapter;

import android.view.View;

import com.evnotra.message.R;

/**
 * A message of the system. It shares the other person's cell, without the avatar.
 */
public class SystemViewHolder extends MessageViewHolder {

    public SystemViewHolder(View itemView) {
        super(itemView);
        final View avatar = itemView.findViewById(R.id.img_avatar);
        if (avatar != null) {
            avatar.setVisibility(View.GONE);
        }
    }
}
