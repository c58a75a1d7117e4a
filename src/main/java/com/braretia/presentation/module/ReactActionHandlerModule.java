/*
 * Exposes a close action to React JS under the name ActionHandler. Each call looks up the current
 * activity and, if it implements the combined OnAdvertisementListener, calls its close. Otherwise
 * it only logs a warning.
 */
package com.braretia.presentation.module;

import com.crashlytics.android.Crashlytics;
import com.evnotra.commons.util.MyLog;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class ReactActionHandlerModule extends ReactContextBaseJavaModule {

    private static final String MESSAGE_HANDLER_MODULE_NAME = "ActionHandler";
    private final String EXCEPTION_MESSAGE = "Activity null or not implements OnAdvertisementListener";

    public ReactActionHandlerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return MESSAGE_HANDLER_MODULE_NAME;
    }

    @ReactMethod
    public void close() {
        // The check requires the combined interface, so an activity that implements only
        // OnActionHandlerListener is skipped and logged.
        if (getCurrentActivity() != null && getCurrentActivity() instanceof OnAdvertisementListener) {
            OnAdvertisementListener onAdvertisementListener = (OnAdvertisementListener)getCurrentActivity();
            onAdvertisementListener.close();
        } else {
            Crashlytics.log(EXCEPTION_MESSAGE);
            MyLog.warn(EXCEPTION_MESSAGE);
        }
    }

    public interface OnActionHandlerListener {

        void close();
    }
}
