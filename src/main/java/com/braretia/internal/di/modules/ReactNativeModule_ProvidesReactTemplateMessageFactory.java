/*
 * Adapts ReactNativeModule.providesReactTemplateMessage to Dagger's Factory interface, so a
 * component can obtain the ReactPackage on demand. get() calls the module on every request and
 * rejects a null result. The static proxy calls the same module method directly, without that null
 * check.
 */
package com.braretia.internal.di.modules;

import com.facebook.react.ReactPackage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReactNativeModule_ProvidesReactTemplateMessageFactory implements Factory<ReactPackage> {
    private final ReactNativeModule module;

    public ReactNativeModule_ProvidesReactTemplateMessageFactory(ReactNativeModule module) {
        this.module = module;
    }

    @Override
    public ReactPackage get() {
        // A null from the module becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(this.module.providesReactTemplateMessage(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ReactPackage> create(ReactNativeModule module) {
        return new ReactNativeModule_ProvidesReactTemplateMessageFactory(module);
    }

    public static ReactPackage proxyProvidesReactTemplateMessage(ReactNativeModule instance) {
        return instance.providesReactTemplateMessage();
    }
}
