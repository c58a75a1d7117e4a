/*
 * Scroll listener that asks an EndlessCallback to load more once a downward scroll shows the last
 * item of the list.
 */
package com.braretia.presentation.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private final EndlessCallback delegate;

    public EndlessScrollListener(EndlessCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The cast requires a LinearLayoutManager, which includes grid managers; any other manager
        // throws ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // Holds the first visible position, which added to the visible child count gives the
        // position just past the last one shown.
        int lastVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // Example: first visible 15 and 5 children against 20 items gives a match; upward or
        // sideways scrolls never trigger.
        boolean bottomReached = dy > 0 && (lastVisibleItem + visibleItemCount) == totalItemCount;
        if (bottomReached) {
            delegate.loadMoreIfItIsPossible();
        }
    }
}
