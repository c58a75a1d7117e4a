/*
 * Dagger factory that supplies ProductSearchBroadcastReceiver through the BroadcastModule it was
 * built with.
 */
package com.braretia.internal.di.modules;

import com.braretia.data.broadcast.ProductSearchBroadcastReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BroadcastModule_ProvidesProductSearchBroadcastReceiverFactory
    implements Factory<ProductSearchBroadcastReceiver> {
  private final BroadcastModule module;

  public BroadcastModule_ProvidesProductSearchBroadcastReceiverFactory(BroadcastModule module) {
    this.module = module;
  }

  @Override
  public ProductSearchBroadcastReceiver get() {
    // Because the module method is unscoped and the factory stores nothing, each get yields a
    // separate receiver; a null from the module makes checkNotNull throw instead of returning it.
    return Preconditions.checkNotNull(
        module.providesProductSearchBroadcastReceiver(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProductSearchBroadcastReceiver> create(BroadcastModule module) {
    return new BroadcastModule_ProvidesProductSearchBroadcastReceiverFactory(module);
  }
}
