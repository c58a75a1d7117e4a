/*
 * Exposes two product-suggestion actions to React JS under the name ProductSuggestionEvents. Each
 * call checks whether the current activity implements OnProductSuggestListListener. When it does,
 * the call is forwarded; otherwise only a warning is logged. Nothing is returned to JS in either
 * case.
 */
package com.braretia.presentation.module;

import com.crashlytics.android.Crashlytics;
import com.evnotra.commons.util.MyLog;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class ReactProductSuggestEventsModule extends ReactContextBaseJavaModule {

    private static final String PRODUCT_SUGGEST_EVENTS_MODULE_NAME = "ProductSuggestionEvents";

    private final String EXCEPTION_MESSAGE = "Activity null or not implements OnProductSuggestListListener";

    public ReactProductSuggestEventsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return PRODUCT_SUGGEST_EVENTS_MODULE_NAME;
    }

    @ReactMethod
    public void share(String id, String titleResId, String subtitle) {

        // Reading the current activity on every call follows whichever activity is in front when
        // JS sends the event.
        if (getCurrentActivity() != null && getCurrentActivity() instanceof OnProductSuggestListListener) {
            OnProductSuggestListListener onProductSuggestListListener =
                    (OnProductSuggestListListener) getCurrentActivity();
            onProductSuggestListListener.share(id, subtitle);
        } else {
            Crashlytics.log(EXCEPTION_MESSAGE);
            MyLog.warn(EXCEPTION_MESSAGE);
        }
    }

    @ReactMethod
    public void buildSuggestion(final int width, final String cartText) {
        if (getCurrentActivity() != null && getCurrentActivity() instanceof OnProductSuggestListListener) {
            OnProductSuggestListListener onProductSuggestListListener =
                    (OnProductSuggestListListener) getCurrentActivity();
            onProductSuggestListListener.templateCartClicked(width, cartText);
        } else {
            Crashlytics.log(EXCEPTION_MESSAGE);
            MyLog.warn(EXCEPTION_MESSAGE);
        }
    }


}
