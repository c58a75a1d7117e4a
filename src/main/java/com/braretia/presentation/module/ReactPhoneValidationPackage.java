/*
 * Registers the single PhoneEvents module with React Native, with no view managers.
 */
package com.braretia.presentation.module;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * React-native modules to bridge React-js to Native
 */
public class ReactPhoneValidationPackage implements ReactPackage {

    public ReactPhoneValidationPackage() { }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Builds a one-element, fixed-size list holding a new module bound to the given context.
        return Arrays.asList(
            new ReactPhoneValidationModule(reactContext)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // This package adds no native views.
        return Collections.emptyList();
    }
}
