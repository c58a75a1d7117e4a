/*
 * Forwards success messages from React JS to the current activity under the module name
 * MessageHandler. The activity must implement the combined OnAdvertisementListener. Otherwise the
 * message is dropped and a warning is logged.
 */
package com.braretia.presentation.module;

import com.crashlytics.android.Crashlytics;
import com.evnotra.commons.util.MyLog;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * React-native module that passes success messages sent by JS to the native activity
 */
public class ReactMessageHandlerModule extends ReactContextBaseJavaModule {

    private static final String MESSAGE_HANDLER_MODULE_NAME = "MessageHandler";
    /**
     * The text names the combined interface because that is the type checked below.
     */
    private final String EXCEPTION_MESSAGE = "Activity null or not implements OnAdvertisementListener";

    public ReactMessageHandlerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return MESSAGE_HANDLER_MODULE_NAME;
    }

    @ReactMethod
    public void showSuccessMessage(String message) {
        // A null activity and a non-matching activity both take the else branch, so JS gets no
        // error back.
        if (getCurrentActivity() != null && getCurrentActivity() instanceof OnAdvertisementListener) {
            OnAdvertisementListener onAdvertisementListener = (OnAdvertisementListener) getCurrentActivity();
            onAdvertisementListener.showSuccessMessage(message);
        } else {
            Crashlytics.log(EXCEPTION_MESSAGE);
            MyLog.warn(EXCEPTION_MESSAGE);
        }
    }

    public interface OnMessageHandlerListener  {

        void showSuccessMessage(String message);
    }
}
