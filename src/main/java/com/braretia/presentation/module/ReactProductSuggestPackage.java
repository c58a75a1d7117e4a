/*
 * Registers both product-suggestion modules with React Native and supplies no view managers.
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
public class ReactProductSuggestPackage implements  ReactPackage {

    public ReactProductSuggestPackage() {
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Both modules talk to the same OnProductSuggestListListener activity under different JS
        // names, so they are created together for each context.
        return Arrays.asList(new ReactProductSuggestModule(reactContext),
                new ReactProductSuggestEventsModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // This package contributes no native views.
        return Collections.emptyList();
    }
}
