/*
 * Presets a horizontal LinearLayoutManager so the list scrolls sideways with no extra setup. Every
 * constructor chains into init, and no XML attributes are read.
 */
package com.evnotra.commons.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class HorizontalRecyclerView extends RecyclerView {

    public HorizontalRecyclerView(Context context) {
        this(context, null);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        // Setting another layout manager later replaces this one and its horizontal orientation.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(mLayoutManager);
    }

}
