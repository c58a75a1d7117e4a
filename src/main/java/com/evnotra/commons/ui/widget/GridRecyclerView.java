/*
 * Sets itself up as a grid: a GridLayoutManager whose span count comes from the integer resource
 * min_span_count unless the gridSpanCount XML attribute overrides it. It also adds a
 * MarginDecoration given the same span count and the topOffset attribute. Every constructor ends
 * in init, so views created in code and views inflated from XML are configured the same way.
 */
package com.evnotra.commons.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.evnotra.commons.R;

public class GridRecyclerView extends RecyclerView {

    public GridRecyclerView(Context context) {
        this(context, null);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        int spanCount = getContext().getResources().getInteger(R.integer.min_span_count);
        boolean topOffset = false;

        if (attrs != null) {
            // Read only when inflated with attributes; for example, gridSpanCount="3" gives three
            // columns whatever the resource says.
            TypedArray a = getContext().obtainStyledAttributes(
                    attrs, R.styleable.GridRecyclerView, 0, 0);
            spanCount = a.getInt(R.styleable.GridRecyclerView_gridSpanCount, spanCount);
            topOffset = a.getBoolean(R.styleable.GridRecyclerView_topOffset, false);

            // The TypedArray must be recycled after use; its values have already been copied to
            // locals.
            a.recycle();
        }

        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        setLayoutManager(layoutManager);

        // The decoration gets the same span count as the layout manager, so changing one later
        // without the other puts them out of step.
        final MarginDecoration marginDecoration = new MarginDecoration(getContext(), spanCount, topOffset);
        addItemDecoration(marginDecoration);

        // Declares that adapter changes do not resize the view itself, which lets RecyclerView
        // skip a full layout request on item changes.
        setHasFixedSize(true);
    }

}
