/*
 * Declares an ActivityScope graph for LoginActivity, combining LoginModule with the bindings
 * Talk7Component exposes.
 */
package com.braretia.internal.di.components;

import com.braretia.internal.di.modules.LoginModule;
import com.braretia.internal.di.scope.ActivityScope;
import com.braretia.presentation.activity.LoginActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = Talk7Component.class, modules = LoginModule.class)
public interface LoginComponent {
    void inject(LoginActivity activity);
}
