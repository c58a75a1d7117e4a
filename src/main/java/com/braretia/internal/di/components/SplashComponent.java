/*
 * Declares an ActivityScope graph for SplashActivity, combining SplashModule with the bindings
 * Talk7Component exposes.
 */
package com.braretia.internal.di.components;

import com.braretia.internal.di.modules.SplashModule;
import com.braretia.internal.di.scope.ActivityScope;
import com.braretia.presentation.activity.SplashActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = Talk7Component.class, modules = SplashModule.class)
public interface SplashComponent {
    void inject(SplashActivity activity);
}
