package com.evnotra.message.ui.adapter;

import android.view.View;

import com.evnotra.message.R;

/**
 * An image of the user whose sending failed; "try again" opens the retry choices.
 */
public class SenderImageErrorViewHolder extends MessageViewHolder {

    public final View tryAgain;

    public SenderImageErrorViewHolder(View itemView) {
        super(itemView);
        tryAgain = itemView.findViewById(R.id.try_again);
    }
}
