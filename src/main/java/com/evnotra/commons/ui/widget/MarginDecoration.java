/*
 * Spaces the cells of a grid of spanCount columns so that every gap between neighbouring columns
 * is the same size and the outer edges get none. A vertical gap goes above every row but the
 * first, and above the first row only when topOffset is set.
 */
package com.evnotra.commons.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evnotra.commons.R;

public class MarginDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean topOffset;

    public MarginDecoration(Context context, int spanCount) {
        this(context, spanCount, false);
    }

    public MarginDecoration(Context context, int spanCount, boolean topOffset) {
        this.spanCount = spanCount;
        spacing = context.getResources().getDimensionPixelSize(R.dimen.item_margin);
        this.topOffset = topOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        if (shouldApplyTopOffset(position)) {
            outRect.top = spacing;
        }

        if(position >= 0) {
            int col = position % spanCount;
            // Each cell gets spacing * (spanCount - 1) / spanCount of horizontal offset, split by
            // its column. For example, with spanCount 3 and spacing 30, col 0 gets left 0 and
            // right 20, col 1 gets left 10 and right 10, and col 2 gets left 20 and right 0, so
            // each gap between neighbours is 30.
            outRect.left = col * spacing / spanCount;
            outRect.right = spacing - (col + 1) * spacing / spanCount;

            if (position >= spanCount) {
                outRect.top = spacing;
            }
        } else {
            // A view with no adapter position, such as one being removed, gets no offsets at all.
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }

    private boolean shouldApplyTopOffset(int position) {
        // "First line" is the first spanCount positions.
        boolean firstLine = position >= 0 && position < spanCount;
        return firstLine && topOffset;
    }
}
