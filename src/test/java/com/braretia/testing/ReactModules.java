package com.braretia.testing;

import android.app.Activity;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The JS side of a React screen, which can't run here: finds a native module among the packages the
 * app registered on a screen's ReactInstanceManager and calls its @ReactMethod methods as the JS would.
 */
public final class ReactModules {

    private final NativeModule module;

    private ReactModules(NativeModule module) {
        this.module = module;
    }

    /** The module named moduleName among the app's packages of a screen's ReactInstanceManager, with activity in front. */
    @SuppressWarnings("unchecked")
    public static ReactModules of(ReactInstanceManager manager, String moduleName, Activity activity) throws Exception {
        ReactApplicationContext context = new ReactApplicationContext(activity.getApplicationContext());
        context.onHostResume(activity);
        for (ReactPackage reactPackage : (List<ReactPackage>) read(manager, ReactInstanceManager.class, "mPackages")) {
            if (!reactPackage.getClass().getName().startsWith("com.braretia")) {
                continue;
            }
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                if (module.getName().equals(moduleName)) {
                    return new ReactModules(module);
                }
            }
        }
        throw new AssertionError("no native module " + moduleName);
    }

    public void invoke(String method, Object... args) throws Exception {
        for (Method candidate : module.getClass().getMethods()) {
            if (candidate.getName().equals(method) && candidate.isAnnotationPresent(ReactMethod.class)
                    && candidate.getParameterCount() == args.length) {
                candidate.invoke(module, args);
                return;
            }
        }
        throw new AssertionError("no @ReactMethod " + method);
    }

    private static Object read(Object target, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
