/*
 * A Dagger factory that builds a ProductUploadPicturesPresenter from a ProductUploadSender taken
 * from the injected provider.
 */
package com.braretia.presentation.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductUploadPicturesPresenter_Factory implements Factory<ProductUploadPicturesPresenter> {
  private final Provider<ProductUploadSender> productUploadSenderProvider;

  public ProductUploadPicturesPresenter_Factory(
      Provider<ProductUploadSender> productUploadSenderProvider) {
    this.productUploadSenderProvider = productUploadSenderProvider;
  }

  @Override
  public ProductUploadPicturesPresenter get() {
    // The provider is asked for a sender on every call, so whether presenters share one sender
    // depends on how that provider is scoped.
    return new ProductUploadPicturesPresenter(productUploadSenderProvider.get());
  }

  public static Factory<ProductUploadPicturesPresenter> create(
      Provider<ProductUploadSender> productUploadSenderProvider) {
    return new ProductUploadPicturesPresenter_Factory(productUploadSenderProvider);
  }

  /** Proxies {@link ProductUploadPicturesPresenter#ProductUploadPicturesPresenter(ProductUploadSender)}. */
  public static ProductUploadPicturesPresenter newProductUploadPicturesPresenter(
      Object productUploadSender) {
    // The parameter is typed Object and cast here, so an argument of any other type fails at this
    // line with a ClassCastException.
    return new ProductUploadPicturesPresenter((ProductUploadSender) productUploadSender);
  }
}
