/*
 * Dagger module that supplies ProductSearchBroadcastReceiver. It has no scope, so each request
 * builds a new receiver.
 */
package com.braretia.internal.di.modules;

import com.braretia.data.broadcast.ProductSearchBroadcastReceiver;

import dagger.Module;
import dagger.Provides;

@Module
public class BroadcastModule {

    @Provides
    public ProductSearchBroadcastReceiver providesProductSearchBroadcastReceiver() {
        return new ProductSearchBroadcastReceiver();
    }
}
