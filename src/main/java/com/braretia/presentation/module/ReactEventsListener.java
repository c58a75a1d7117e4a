/*
 * Common event callbacks that the React modules forward to the current activity.
 */
package com.braretia.presentation.module;

public interface ReactEventsListener {

    void showEmptyState();

    void onError(int statusCode);

    void unauthorized();

    void showSuccessMessage(String message);
}
