/*
 * Contract that a paging source implements for EndlessScrollListener.
 */
package com.braretia.presentation.adapter;

public interface EndlessCallback {
    boolean hasNextPage();

    void loadMoreIfItIsPossible();

    boolean isDownloading();
}
