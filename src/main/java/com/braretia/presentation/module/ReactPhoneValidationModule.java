/*
 * Exposes dismiss to React JS as PhoneEvents. The call goes to the current activity when it
 * implements PhoneEventsListener; otherwise a warning is logged.
 */
package com.braretia.presentation.module;

import com.crashlytics.android.Crashlytics;
import com.evnotra.commons.util.MyLog;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class ReactPhoneValidationModule extends ReactContextBaseJavaModule {

    private final String EXCEPTION_MESSAGE = "Activity null or not implements PhoneEventsListener";

    public ReactPhoneValidationModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "PhoneEvents";
    }

    @ReactMethod
    public void dismiss() {
        // The check runs on every call because the current activity can change, or be absent,
        // between JS calls.
        if (getCurrentActivity() != null && getCurrentActivity() instanceof PhoneEventsListener) {
            PhoneEventsListener phoneEventsListener = (PhoneEventsListener)getCurrentActivity();
            phoneEventsListener.dismiss();
        } else {
            Crashlytics.log(EXCEPTION_MESSAGE);
            MyLog.warn(EXCEPTION_MESSAGE);
        }
    }
}
