/*
 * Adapts ReactNativeModule.providesReactTemplateMessagePackage to Dagger's Factory interface, so a
 * component can obtain the ReactPackage on demand. get() calls the module on every request and
 * rejects a null result. The static proxy calls the same module method directly and skips that
 * check.
 */
package com.braretia.internal.di.modules;

import com.facebook.react.ReactPackage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReactNativeModule_ProvidesReactTemplateMessagePackageFactory implements Factory<ReactPackage> {
    private final ReactNativeModule module;

    public ReactNativeModule_ProvidesReactTemplateMessagePackageFactory(ReactNativeModule module) {
        this.module = module;
    }

    @Override
    public ReactPackage get() {
        // A null package from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.providesReactTemplateMessagePackage(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ReactPackage> create(ReactNativeModule module) {
        return new ReactNativeModule_ProvidesReactTemplateMessagePackageFactory(module);
    }

    public static ReactPackage proxyProvidesReactTemplateMessagePackage(ReactNativeModule instance) {
        return instance.providesReactTemplateMessagePackage();
    }
}
