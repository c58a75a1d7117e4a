/*
 * Carries template-message list interactions from React JS to the current activity through
 * OnTemplateMessageListListener, registered as TemplateMessageEvents. Every method checks the
 * activity type on each call and forwards to one listener callback; otherwise it logs a warning
 * and drops the call. Only showDialog reshapes its input: it copies the JS array into a Java list
 * before handing it over with the JS callback.
 */
package com.braretia.presentation.module;

import com.crashlytics.android.Crashlytics;
import com.evnotra.commons.util.MyLog;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;

import java.util.ArrayList;
import java.util.List;

public class ReactTemplateMessageModule extends ReactContextBaseJavaModule {

    private static final String REACT_TEMPLATE_MESSAGE_MODULE_NAME = "TemplateMessageEvents";

    private final String EXCEPTION_MESSAGE = "Activity null or not implements OnTemplateMessageListListener";

    public ReactTemplateMessageModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return REACT_TEMPLATE_MESSAGE_MODULE_NAME;
    }

    @ReactMethod
    public void openDrawer() {
        if (getCurrentActivity() != null && getCurrentActivity() instanceof OnTemplateMessageListListener) {
            OnTemplateMessageListListener onTemplateMessageListListener =
                    (OnTemplateMessageListListener) getCurrentActivity();
            onTemplateMessageListListener.openDrawer();
        } else {
            Crashlytics.log(EXCEPTION_MESSAGE);
            MyLog.warn(EXCEPTION_MESSAGE);
        }
    }

    @ReactMethod
    public void backPressed() {
        if (getCurrentActivity() != null && getCurrentActivity() instanceof OnTemplateMessageListListener) {
            OnTemplateMessageListListener onTemplateMessageListListener =
                    (OnTemplateMessageListListener) getCurrentActivity();
            onTemplateMessageListListener.reactBackPressed();
        } else {
            Crashlytics.log(EXCEPTION_MESSAGE);
            MyLog.warn(EXCEPTION_MESSAGE);
        }
    }

    @ReactMethod
    public void cellSelected(String messageId, String messageText) {
        if (getCurrentActivity() != null && getCurrentActivity() instanceof OnTemplateMessageListListener) {
            OnTemplateMessageListListener onTemplateMessageListListener =
                    (OnTemplateMessageListListener) getCurrentActivity();
            // The argument order flips here: messageText becomes the listener's first argument and
            // messageId its second.
            onTemplateMessageListListener.onMessageSelected(messageText, messageId);
        } else {
            Crashlytics.log(EXCEPTION_MESSAGE);
            MyLog.warn(EXCEPTION_MESSAGE);
        }
    }

    @ReactMethod
    public void showDialog(ReadableArray messages, Callback onActionSelected) {
        if (getCurrentActivity() != null && getCurrentActivity() instanceof OnTemplateMessageListListener) {
            OnTemplateMessageListListener onTemplateMessageListListener =
                    (OnTemplateMessageListListener) getCurrentActivity();

            // Copies the strings in index order. An empty JS array still reaches the listener as
            // an empty list, so the listener is still called.
            List<String> messagesList = new ArrayList<>();

            for (int i = 0; i < messages.size(); i++) {
                messagesList.add(messages.getString(i));
            }

            // A React Native Callback can be invoked only once, so onActionSelected delivers at
            // most one reply to JS.
            onTemplateMessageListListener.showDialog(messagesList, onActionSelected);
        } else {
            // On this path the JS callback is never invoked.
            Crashlytics.log(EXCEPTION_MESSAGE);
            MyLog.warn(EXCEPTION_MESSAGE);
        }
    }

}
