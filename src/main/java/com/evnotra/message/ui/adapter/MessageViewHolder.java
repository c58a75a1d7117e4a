/*
 * Holds a message cell's views, each looked up once when the holder is created, so the adapter and
 * ConversationAdapterHelper can bind without searching the view tree again. Subclasses add the
 * views that only their layouts have.
 */
package com.evnotra.message.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnotra.message.R;

/**
 * The views every message cell has. sendMessageStatus is null in cells without it.
 */
public class MessageViewHolder extends RecyclerView.ViewHolder {

    public final View secureBuy;
    public final TextView dateDivider;
    public final LinearLayout viewBubble;
    public final LinearLayout imageView;
    public final TextView message;
    public final LinearLayout viewAction;
    public final TextView date;
    public final ImageView sendMessageStatus;

    /**
     * findViewById returns null when the layout has no such id, and casting null succeeds. Any
     * field whose view is absent from this cell's layout is therefore null and must be checked
     * before use.
     */
    public MessageViewHolder(View itemView) {
        super(itemView);
        secureBuy = itemView.findViewById(R.id.secure_buy);
        dateDivider = (TextView) itemView.findViewById(R.id.date_divider);
        viewBubble = (LinearLayout) itemView.findViewById(R.id.view_bubble);
        imageView = (LinearLayout) itemView.findViewById(R.id.image_view);
        message = (TextView) itemView.findViewById(R.id.message);
        viewAction = (LinearLayout) itemView.findViewById(R.id.view_action);
        date = (TextView) itemView.findViewById(R.id.date);
        sendMessageStatus = (ImageView) itemView.findViewById(R.id.send_message_status);
    }
}
