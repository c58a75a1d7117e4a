/*
 * Sends generic list events from React JS, under the name ReactTemplateMessageEvents, to any
 * current activity implementing ReactEventsListener. Unlike the product-suggestion module, it
 * separates authentication failures from other errors. Like its siblings, it logs a warning
 * instead of failing when no suitable activity is in front.
 */
package com.braretia.presentation.module;

import com.crashlytics.android.Crashlytics;
import com.evnotra.commons.util.MyLog;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.net.HttpURLConnection;

public class ReactTemplateMessageEventsModule extends ReactContextBaseJavaModule {

    private static final String REACT_EVENTS_MODULE_NAME = "ReactTemplateMessageEvents";
    private final String EXCEPTION_MESSAGE = "Activity null or not implements ReactEventsListener";

    public ReactTemplateMessageEventsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return REACT_EVENTS_MODULE_NAME;
    }

    @ReactMethod
    public void showEmptyState() {
        // Checks only the base ReactEventsListener, so any activity with these four callbacks
        // qualifies, whichever list it shows.
        if (getCurrentActivity() != null && getCurrentActivity() instanceof  ReactEventsListener) {
            ReactEventsListener reactEventsListener = (ReactEventsListener) getCurrentActivity();
            reactEventsListener.showEmptyState();
        } else {
            Crashlytics.log(EXCEPTION_MESSAGE);
            MyLog.warn(EXCEPTION_MESSAGE);
        }
    }

    @ReactMethod
    public void statusCodeError(int statusCode) {
        if (getCurrentActivity() != null && getCurrentActivity() instanceof  ReactEventsListener) {
            ReactEventsListener reactEventsListener = (ReactEventsListener) getCurrentActivity();
            // HTTP_UNAUTHORIZED is 401. A statusCode of 401 calls unauthorized(), while 500 or 404
            // call onError with that code, so onError never receives 401 from here.
            if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                reactEventsListener.unauthorized();
            } else {
                reactEventsListener.onError(statusCode);
            }
        } else {
            Crashlytics.log(EXCEPTION_MESSAGE);
            MyLog.warn(EXCEPTION_MESSAGE);
        }
    }

    @ReactMethod
    public void showSuccessMessage(String message) {
        // The message string is passed through unchanged.
        if (getCurrentActivity() != null && getCurrentActivity() instanceof  ReactEventsListener) {
            ReactEventsListener reactEventsListener = (ReactEventsListener) getCurrentActivity();
            reactEventsListener.showSuccessMessage(message);
        } else {
            Crashlytics.log(EXCEPTION_MESSAGE);
            MyLog.warn(EXCEPTION_MESSAGE);
        }
    }

}
