/*
 * Registers the JS navigation module and the ReactError module. Both share the one Navigator
 * injected into the package.
 */
package com.braretia.presentation.module;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.react.ReactNavigator;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ReactNavigatorPackage implements ReactPackage {

    private Navigator navigator;

    /**
     * Injection supplies the Navigator, and every module created later reuses this same instance.
     */
    @Inject
    public ReactNavigatorPackage(Navigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Creates new module instances on each call; each is bound to the given context but holds
        // the stored navigator.
        return Arrays.asList(new ReactNavigator(reactContext, navigator), new ReactError(reactContext, navigator));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
