/*
 * Builds a NextStepsPresenter for Dagger by resolving a ProductListRepository and passing it to
 * Talk7Module.providesNextStepsPresenter. The repository is looked up inside get, so each call may
 * receive whatever that provider yields at that moment.
 */
package com.braretia.internal.di.modules;

import com.braretia.data.repository.ProductListRepository;
import com.braretia.presentation.productregistration.NextStepsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Talk7Module_ProvidesNextStepsPresenterFactory implements Factory<NextStepsPresenter> {
  private final Talk7Module module;

  /**
   * Holding a Provider defers the repository lookup to get, which lets this factory be wired
   * before the repository is ready.
   */
  private final Provider<ProductListRepository> productListRepositoryProvider;

  public Talk7Module_ProvidesNextStepsPresenterFactory(
      Talk7Module module,
      Provider<ProductListRepository> productListRepositoryProvider) {
    this.module = module;
    this.productListRepositoryProvider = productListRepositoryProvider;
  }

  @Override
  public NextStepsPresenter get() {
    // The repository is obtained first, then the presenter is built; a null presenter ends in a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providesNextStepsPresenter(productListRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same result as the constructor, returned under the Factory interface type.
   */
  public static Factory<NextStepsPresenter> create(
      Talk7Module module,
      Provider<ProductListRepository> productListRepositoryProvider) {
    return new Talk7Module_ProvidesNextStepsPresenterFactory(module, productListRepositoryProvider);
  }
}
