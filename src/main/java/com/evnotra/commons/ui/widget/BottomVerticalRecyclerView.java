/*
 * Vertical RecyclerView whose linear layout manager stacks from the end, so items that do not fill
 * the view sit against its bottom edge. Every constructor installs the same manager.
 */
package com.evnotra.commons.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class BottomVerticalRecyclerView extends RecyclerView {

    public BottomVerticalRecyclerView(Context context) {
        super(context);
        init();
    }

    public BottomVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomVerticalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setStackFromEnd(true);
        setLayoutManager(layoutManager);
    }
}
