package com.evnotra.message.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.evnotra.message.R;

/**
 * A text message of the user whose sending failed; its status opens the retry choices.
 */
public class SenderErrorViewHolder extends MessageViewHolder {

    public final FrameLayout frameLayoutSendMessageStatus;

    public SenderErrorViewHolder(View itemView) {
        super(itemView);
        frameLayoutSendMessageStatus = (FrameLayout) itemView.findViewById(R.id.frame_layout_send_message_status);
    }
}
