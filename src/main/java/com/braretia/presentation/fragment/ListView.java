/*
 * Callbacks a presenter uses to show a list, its empty state, errors and progress.
 */
package com.braretia.presentation.fragment;

import java.util.ArrayList;

public interface ListView<T> {
    void renderList(ArrayList<T> messageViewModel);

    void renderEmptyState();

    void serverError();

    void showProgress();

    void hideProgress();
}
