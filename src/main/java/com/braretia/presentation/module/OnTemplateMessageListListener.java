/*
 * Callbacks an activity implements to receive template-message list events;
 * ReactTemplateMessageModule casts the current activity to this type and forwards each JS call
 * here.
 */
package com.braretia.presentation.module;

import com.facebook.react.bridge.Callback;

import java.util.List;

public interface OnTemplateMessageListListener extends ReactEventsListener {

    void openDrawer();

    void onMessageSelected(String message, String icon);

    void reactBackPressed();

    @Override
    void showSuccessMessage(String message);

    void showDialog(List<String> messages, Callback callback);
}
