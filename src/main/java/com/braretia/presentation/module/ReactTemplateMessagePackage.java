/*
 * Registers both template-message modules with React Native and supplies no view managers.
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
public class ReactTemplateMessagePackage implements ReactPackage {

    public ReactTemplateMessagePackage() { }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // One module handles list interactions and the other handles generic events. Both resolve
        // the current activity on each call, so they are created as a pair for each context.
        return Arrays.asList(new ReactTemplateMessageModule(reactContext),
                new ReactTemplateMessageEventsModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // This package contributes no native views.
        return Collections.emptyList();
    }
}
