/*
 * Bridges product-suggestion list events from React JS to the current activity, registered as
 * ReactProductSuggestEvents. Every method repeats one pattern: confirm the activity implements
 * OnProductSuggestListListener, cast it, and call the matching callback. When the check fails, it
 * writes the same warning to Crashlytics and MyLog and returns without notifying JS.
 */
package com.braretia.presentation.module;

import com.crashlytics.android.Crashlytics;
import com.evnotra.commons.util.MyLog;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class ReactProductSuggestModule extends ReactContextBaseJavaModule {

    /**
     * This name differs from ProductSuggestionEvents in the sibling module; JS must use this exact
     * name to reach these methods.
     */
    private static final String PRODUCT_SUGGEST_MODULE_NAME = "ReactProductSuggestEvents";

    private final String EXCEPTION_MESSAGE = "Activity null or not implements OnProductSuggestListListener";

    public ReactProductSuggestModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return PRODUCT_SUGGEST_MODULE_NAME;
    }

    @ReactMethod
    public void templateCartClicked(final int width, final String cartText) {
        if (getCurrentActivity() != null && getCurrentActivity() instanceof OnProductSuggestListListener) {
            OnProductSuggestListListener onProductSuggestListListener =
                    (OnProductSuggestListListener) getCurrentActivity();
            onProductSuggestListListener.templateCartClicked(width, cartText);
        } else {
            Crashlytics.log(EXCEPTION_MESSAGE);
            MyLog.warn(EXCEPTION_MESSAGE);
        }
    }

    @ReactMethod
    public void statusCodeError(int statusCode) {
        if (getCurrentActivity() != null && getCurrentActivity() instanceof OnProductSuggestListListener) {
            OnProductSuggestListListener onProductSuggestListListener =
                    (OnProductSuggestListListener) getCurrentActivity();
            onProductSuggestListListener.onError(statusCode);
        } else {
            Crashlytics.log(EXCEPTION_MESSAGE);
            MyLog.warn(EXCEPTION_MESSAGE);
        }
    }

    @ReactMethod
    public void showEmptyState() {
        if (getCurrentActivity() != null && getCurrentActivity() instanceof OnProductSuggestListListener) {
            OnProductSuggestListListener onProductSuggestListListener =
                    (OnProductSuggestListListener) getCurrentActivity();
            onProductSuggestListListener.showEmptyState();
        } else {
            Crashlytics.log(EXCEPTION_MESSAGE);
            MyLog.warn(EXCEPTION_MESSAGE);
        }
    }
}
