/*
 * Declares the StoreHeaderScope graph that DaggerStoreHeaderComponent implements; it needs a
 * StoreHeaderModule and a Talk7Component before it can inject StoreHeaderFragment.
 */
package com.braretia.internal.di.components;

import com.braretia.internal.di.modules.StoreHeaderModule;
import com.braretia.internal.di.scope.StoreHeaderScope;
import com.braretia.presentation.fragment.StoreHeaderFragment;

import dagger.Component;

@StoreHeaderScope
@Component(dependencies = Talk7Component.class, modules = StoreHeaderModule.class)
public interface StoreHeaderComponent {

    void inject(StoreHeaderFragment storeHeaderFragment);
}
