/*
 * Base adapter whose subclasses report emptiness through isEmptyList and use EMPTY_VIEW plus
 * EmptyViewViewHolder for the single placeholder row.
 */
package com.braretia.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class EmptyStateRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected static final int EMPTY_STATE_COUNT = 1;
    /**
     * Subclasses pick their own type codes so that they do not clash with this value.
     */
    protected static final int EMPTY_VIEW = -10;

    public abstract boolean isEmptyList();

    @Override
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i);

    @Override
    public abstract void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i);

    /**
     * Default for the empty case; subclasses override it and return this value only when the list
     * is empty.
     */
    @Override
    public int getItemViewType(int position) {
        return EMPTY_VIEW;
    }

    public class EmptyViewViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewViewHolder(View view) {
            super(view);
        }
    }
}
