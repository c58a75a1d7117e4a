/*
 * Native module that lets React Native JavaScript open a URL in the app's web view by relaying the
 * URL through a broadcast.
 */
package com.braretia.react;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.braretia.broadcast.OpenWebViewBroadcastReceiver;
import com.braretia.presentation.navigation.Navigator;

public class ReactNavigator extends ReactContextBaseJavaModule {

    private Navigator navigator;

    public ReactNavigator(ReactApplicationContext reactContext, Navigator navigator) {
        super(reactContext);
        this.navigator = navigator;
    }

    /**
     * Exposed to JavaScript as an asynchronous void call; the URL is passed on unchanged.
     */
    @ReactMethod
    public void navigateToWebview(final String url) {
        OpenWebViewBroadcastReceiver.sendOpenWebViewMessage(url);
    }

    @Override
    public String getName() {
        // JavaScript reaches this module under this exact name through NativeModules, so renaming
        // it breaks the JavaScript callers.
        return "ReactNavigator";
    }
}
