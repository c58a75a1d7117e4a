/*
 * Declares an activity-scoped injector that takes shared objects from Talk7Component and local
 * bindings from ChooseProductsToSuggestModule, and fills the fields of two activities and one
 * fragment through its three inject methods.
 */
package com.braretia.internal.di.components;

import com.braretia.internal.di.modules.ChooseProductsToSuggestModule;
import com.braretia.internal.di.scope.ActivityScope;
import com.braretia.presentation.activity.ChooseProductsToSuggestActivity;
import com.braretia.presentation.activity.DirectSaleActivity;
import com.braretia.presentation.fragment.ChooseProductsToSuggestFragment;

import dagger.Component;

@ActivityScope
@Component(dependencies = Talk7Component.class, modules = ChooseProductsToSuggestModule.class)
public interface ChooseProductsToSuggestComponent {
    void inject(DirectSaleActivity directSaleActivity);
    void inject(ChooseProductsToSuggestActivity chooseProductsToSuggestActivity);
    void inject(ChooseProductsToSuggestFragment chooseProductsToSuggestFragment);
}
