/*
 * Registers the ActionHandler and MessageHandler modules with React Native and supplies no view
 * managers.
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
public class ReactAdvertisementPackage implements ReactPackage {

    public ReactAdvertisementPackage() {
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Creates new module instances bound to the given context each time React Native asks; the
        // returned list is fixed-size.
        return Arrays.asList(
            new ReactActionHandlerModule(reactContext),
            new ReactMessageHandlerModule(reactContext)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // This package contributes no native UI components.
        return Collections.emptyList();
    }
}
