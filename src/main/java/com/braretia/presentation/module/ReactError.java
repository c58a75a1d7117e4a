/*
 * Lets React JS send the user to the login screen after a logout, using the navigator supplied at
 * construction.
 */
package com.braretia.presentation.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.navigation.Navigator;

public class ReactError extends ReactContextBaseJavaModule {

    private Navigator navigator;

    public ReactError(ReactApplicationContext reactContext, Navigator navigator) {
        super(reactContext);
        this.navigator = navigator;
    }

    @Override
    public String getName() {
        return "ReactError";
    }

    @ReactMethod
    public void showLogin() {
        // Uses the application-wide context rather than the React context, so this call never
        // reads the current activity.
        navigator.navigateToLoginAfterLogout(Talk7Application.getApplication().getApplicationContext());
    }
}
