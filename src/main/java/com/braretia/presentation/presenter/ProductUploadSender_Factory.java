/*
 * A Dagger factory for ProductUploadSender that keeps one provider per constructor dependency and
 * resolves all three each time get is called. The sender it returns comes from the injected
 * constructor, so it runs its photo stream on the IO scheduler.
 */
package com.braretia.presentation.presenter;

import com.braretia.data.client.ProductRegistrationClient;
import com.braretia.infra.compress.ImageCompress;
import com.braretia.infra.remoteconfig.RemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductUploadSender_Factory implements Factory<ProductUploadSender> {
  private final Provider<ProductRegistrationClient> clientProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<ImageCompress> imageCompressProvider;

  public ProductUploadSender_Factory(Provider<ProductRegistrationClient> clientProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<ImageCompress> imageCompressProvider) {
    this.clientProvider = clientProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.imageCompressProvider = imageCompressProvider;
  }

  @Override
  public ProductUploadSender get() {
    // Every call builds a new sender. Whether the client, config and compressor are shared between
    // senders depends on how each provider is scoped.
    return new ProductUploadSender(clientProvider.get(), remoteConfigProvider.get(), imageCompressProvider.get());
  }

  /**
   * A static entry point that wraps the three providers in a new factory.
   */
  public static Factory<ProductUploadSender> create(Provider<ProductRegistrationClient> clientProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<ImageCompress> imageCompressProvider) {
    return new ProductUploadSender_Factory(clientProvider, remoteConfigProvider, imageCompressProvider);
  }

  /** Proxies {@link ProductUploadSender#ProductUploadSender(ProductRegistrationClient, RemoteConfig, ImageCompress)}. */
  public static ProductUploadSender newProductUploadSender(ProductRegistrationClient client,
      RemoteConfig remoteConfig, ImageCompress imageCompress) {
    // Builds a sender directly from dependencies that are already resolved, skipping the
    // providers.
    return new ProductUploadSender(client, remoteConfig, imageCompress);
  }
}
