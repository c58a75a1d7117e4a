/*
 * Injects the presenter into a StoreHeaderFragment by asking the stored provider and assigning the
 * field directly. The static method does the same without checking the instance for null.
 */
package com.braretia.presentation.fragment;

import com.braretia.presentation.presenter.StoreHeaderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreHeaderFragment_MembersInjector
    implements MembersInjector<StoreHeaderFragment> {
  private final Provider<StoreHeaderPresenter> presenterProvider;

  public StoreHeaderFragment_MembersInjector(Provider<StoreHeaderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StoreHeaderFragment> create(
      Provider<StoreHeaderPresenter> presenterProvider) {
    return new StoreHeaderFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StoreHeaderFragment instance) {
    // Rejects a null target before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so the presenter a fragment receives depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      StoreHeaderFragment instance, Provider<StoreHeaderPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
