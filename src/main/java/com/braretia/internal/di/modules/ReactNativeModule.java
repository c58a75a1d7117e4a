/*
 * Contributes seven ReactPackage objects into a set binding and builds a singleton
 * ReactInstanceManager from the application and that set. Each SET-typed @Provides method adds one
 * element, and Dagger collects them into the Set<ReactPackage> that getReactInstanceManager
 * receives. To register another package, add another SET method here; the builder loop picks it up
 * without changes.
 */
package com.braretia.internal.di.modules;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactPackage;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.shell.MainReactPackage;
import com.psykar.cookiemanager.CookieManagerPackage;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.module.ReactAdvertisementPackage;
import com.braretia.presentation.module.ReactNavigatorPackage;
import com.braretia.presentation.module.ReactPhoneValidationPackage;
import com.braretia.presentation.module.ReactProductSuggestPackage;
import com.braretia.presentation.module.ReactTemplateMessagePackage;
import com.braretia.presentation.navigation.Navigator;

import dagger.Provides;

import java.util.Set;

import javax.inject.Singleton;

@dagger.Module
public class ReactNativeModule {

    @Provides(type = Provides.Type.SET)
    ReactPackage providesMainReactPackage(){
        return new MainReactPackage();
    }

    /**
     * The only contributed package here with a dependency: the injected Navigator is handed to
     * ReactNavigatorPackage.
     */
    @Provides(type = Provides.Type.SET)
    ReactPackage providesReactNavigator(final Navigator navigator){
        return new ReactNavigatorPackage(navigator);
    }

    @Provides(type = Provides.Type.SET)
    ReactPackage providesReactTemplateMessage(){
        return new ReactTemplateMessagePackage();
    }

    @Provides(type = Provides.Type.SET)
    ReactPackage providesProductSuggestPackage(){
        return new ReactProductSuggestPackage();
    }

    @Provides(type = Provides.Type.SET)
    ReactPackage providesCookieManagerPackage(){
        return new CookieManagerPackage();
    }

    /**
     * Contributes the ReactPhoneValidationPackage to the set.
     */
    @Provides(type = Provides.Type.SET)
    ReactPackage providesReactTemplateMessagePackage(){
        return new ReactPhoneValidationPackage();
    }

    @Provides(type = Provides.Type.SET)
    public ReactPackage providesAdvertisementEventsPackage() {
        return new ReactAdvertisementPackage();
    }

    @Provides
    @Singleton
    public ReactInstanceManager getReactInstanceManager(Talk7Application application, Set<ReactPackage> packages) {
        // Loads the bundled asset index.android.bundle with main module path index, with developer
        // support off, and starts in the RESUMED lifecycle state.
        ReactInstanceManagerBuilder builder = ReactInstanceManager.builder()
                .setApplication(application)
                .setBundleAssetName("index.android.bundle")
                .setJSMainModulePath("index")
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.RESUMED);
        // Registers every contributed package on the builder before build, so each one's native
        // modules are available to the instance.
        for (ReactPackage rp : packages) {
            builder.addPackage(rp);
        }

        return builder.build();
    }

}
