/*
 * Dagger factory that supplies ImageCompress by resolving RemoteConfig and ImageCompressor and
 * passing both to ImageCompressModule, which picks the implementation. Nothing is cached, so each
 * get repeats the resolution and the choice.
 */
package com.braretia.internal.di.modules;

import com.braretia.infra.ImageCompressor;
import com.braretia.infra.compress.ImageCompress;
import com.braretia.infra.remoteconfig.RemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageCompressModule_ProvidesImageCompressFactory
    implements Factory<ImageCompress> {
  private final ImageCompressModule module;

  /**
   * Supplies the configuration whose Glide flag decides which compressor the module returns.
   */
  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Resolved on every get, even when the module then takes the non-Glide branch and does not use
   * it.
   */
  private final Provider<ImageCompressor> imageCompressorProvider;

  public ImageCompressModule_ProvidesImageCompressFactory(
      ImageCompressModule module,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<ImageCompressor> imageCompressorProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
    this.imageCompressorProvider = imageCompressorProvider;
  }

  @Override
  public ImageCompress get() {
    // Both providers are called before the module runs: RemoteConfig first, then ImageCompressor.
    // So a failure while building ImageCompressor surfaces even when the flag would pick the other
    // implementation. A null result makes checkNotNull throw.
    return Preconditions.checkNotNull(
        module.providesImageCompress(remoteConfigProvider.get(), imageCompressorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageCompress> create(
      ImageCompressModule module,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<ImageCompressor> imageCompressorProvider) {
    return new ImageCompressModule_ProvidesImageCompressFactory(
        module, remoteConfigProvider, imageCompressorProvider);
  }
}
