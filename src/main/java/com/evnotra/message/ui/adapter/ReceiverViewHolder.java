package com.evnotra.message.ui.adapter;

import android.view.View;

import com.evnotra.message.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A message of the other person, with their avatar.
 */
public class ReceiverViewHolder extends MessageViewHolder {

    public final SimpleDraweeView imgAvatar;

    public ReceiverViewHolder(View itemView) {
        super(itemView);
        imgAvatar = (SimpleDraweeView) itemView.findViewById(R.id.img_avatar);
    }
}
