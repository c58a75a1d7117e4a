/*
 * Adds a fixed pixel gap below each row of a RecyclerView. It sets only the bottom inset.
 */
package com.evnotra.message.ui.fragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a vertical space (in pixels) below every row.
 */
public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int verticalSpaceHeight;

    public VerticalSpaceItemDecoration(int verticalSpaceHeight) {
        this.verticalSpaceHeight = verticalSpaceHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // RecyclerView clears outRect to zero before this call, so every row, the last one
        // included, gets only this bottom gap.
        outRect.bottom = verticalSpaceHeight;
    }
}
