/*
 * A RecyclerView that installs its own vertical, non-reversed LinearLayoutManager, whether it is
 * built from code or from XML.
 */
package com.evnotra.message.ui.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The list of a conversation's messages, top to bottom, with its own vertical LinearLayoutManager.
 */
public class ConversationRecyclerView extends RecyclerView {

    public ConversationRecyclerView(Context context) {
        super(context);
        // Each constructor calls init, so a view inflated from a layout file gets the manager just
        // as one made in code does.
        init(context);
    }

    public ConversationRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConversationRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // reverseLayout false puts position 0 at the top, so later messages appear lower in the
        // list.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }
}
