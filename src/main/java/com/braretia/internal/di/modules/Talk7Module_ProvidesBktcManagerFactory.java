/*
 * Builds a BktcManager for Dagger by first resolving a BucketManager from its provider and then
 * passing it to Talk7Module.providesBktcManager. Both steps happen inside get, so the
 * BucketManager is looked up on every call.
 */
package com.braretia.internal.di.modules;

import com.evnotra.commons.network.BktcManager;
import com.braretia.infra.config.BucketManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Talk7Module_ProvidesBktcManagerFactory implements Factory<BktcManager> {
  private final Talk7Module module;

  /**
   * Kept as a Provider rather than a value so the BucketManager is only resolved when get is
   * called, not when this factory is built.
   */
  private final Provider<BucketManager> bucketManagerProvider;

  public Talk7Module_ProvidesBktcManagerFactory(
      Talk7Module module, Provider<BucketManager> bucketManagerProvider) {
    this.module = module;
    this.bucketManagerProvider = bucketManagerProvider;
  }

  @Override
  public BktcManager get() {
    // bucketManagerProvider.get() runs before the module method, and a null BktcManager from the
    // module ends in a NullPointerException.
    return Preconditions.checkNotNull(
        module.providesBktcManager(bucketManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BktcManager> create(
      Talk7Module module, Provider<BucketManager> bucketManagerProvider) {
    return new Talk7Module_ProvidesBktcManagerFactory(module, bucketManagerProvider);
  }
}
