/*
 * Provides an ImageCompressor for injection by calling Talk7Module.providesImageCompress on every
 * get.
 */
package com.braretia.internal.di.modules;

import com.braretia.infra.ImageCompressor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Talk7Module_ProvidesImageCompressFactory implements Factory<ImageCompressor> {
  private final Talk7Module module;

  public Talk7Module_ProvidesImageCompressFactory(Talk7Module module) {
    this.module = module;
  }

  @Override
  public ImageCompressor get() {
    // checkNotNull passes the compressor through or throws if the module returned null.
    return Preconditions.checkNotNull(
        module.providesImageCompress(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageCompressor> create(Talk7Module module) {
    return new Talk7Module_ProvidesImageCompressFactory(module);
  }
}
