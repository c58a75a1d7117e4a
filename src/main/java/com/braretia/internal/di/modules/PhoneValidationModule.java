/*
 * Dagger module tied to ActivityScope that holds the PhoneValidationActivity passed at
 * construction; it declares no @Provides methods.
 */
package com.braretia.internal.di.modules;

import com.braretia.internal.di.scope.ActivityScope;
import com.braretia.presentation.activity.PhoneValidationActivity;

@dagger.Module
@ActivityScope
public class PhoneValidationModule {
    private final PhoneValidationActivity phoneValidationActivity;

    public PhoneValidationModule(PhoneValidationActivity phoneValidationActivity) {
        this.phoneValidationActivity = phoneValidationActivity;
    }

}
