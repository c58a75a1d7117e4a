/*
 * Fills the four injected fields of ChooseProductsToSuggestFragment from the providers passed at
 * construction. injectMembers sets all four in one call, and each static inject method sets a
 * single field from the provider it is given. A new instance is obtained from a provider on each
 * assignment, so the fragment receives whatever scope the component gives each binding.
 */
package com.braretia.presentation.fragment;

import com.braretia.presentation.activity.ChooseProductsToSuggestView;
import com.braretia.presentation.adapter.ChooseProductsToSuggestAdapter;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.presenter.product.ProductListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseProductsToSuggestFragment_MembersInjector
    implements MembersInjector<ChooseProductsToSuggestFragment> {
  /**
   * One provider per injected field, fixed at construction and reused for every injectMembers
   * call.
   */
  private final Provider<ProductListPresenter> presenterProvider;
  private final Provider<ChooseProductsToSuggestAdapter> chooseProductsToSuggestAdapterProvider;
  private final Provider<ChooseProductsToSuggestView> chooseProductsToSuggestViewProvider;
  private final Provider<Navigator> navigatorProvider;

  public ChooseProductsToSuggestFragment_MembersInjector(
      Provider<ProductListPresenter> presenterProvider,
      Provider<ChooseProductsToSuggestAdapter> chooseProductsToSuggestAdapterProvider,
      Provider<ChooseProductsToSuggestView> chooseProductsToSuggestViewProvider,
      Provider<Navigator> navigatorProvider) {
    this.presenterProvider = presenterProvider;
    this.chooseProductsToSuggestAdapterProvider = chooseProductsToSuggestAdapterProvider;
    this.chooseProductsToSuggestViewProvider = chooseProductsToSuggestViewProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Factory that does the same as the constructor, returning the result typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<ChooseProductsToSuggestFragment> create(
      Provider<ProductListPresenter> presenterProvider,
      Provider<ChooseProductsToSuggestAdapter> chooseProductsToSuggestAdapterProvider,
      Provider<ChooseProductsToSuggestView> chooseProductsToSuggestViewProvider,
      Provider<Navigator> navigatorProvider) {
    return new ChooseProductsToSuggestFragment_MembersInjector(
        presenterProvider,
        chooseProductsToSuggestAdapterProvider,
        chooseProductsToSuggestViewProvider,
        navigatorProvider);
  }

  @Override
  public void injectMembers(ChooseProductsToSuggestFragment instance) {
    // A null fragment is rejected before any provider is consulted, so no provider's get runs for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are package-private in the fragment, which is why this assignment works only from
    // the same package.
    instance.presenter = presenterProvider.get();
    instance.chooseProductsToSuggestAdapter = chooseProductsToSuggestAdapterProvider.get();
    instance.chooseProductsToSuggestView = chooseProductsToSuggestViewProvider.get();
    instance.navigator = navigatorProvider.get();
  }

  /**
   * Sets just one field, without the null check that injectMembers performs; the other static
   * methods below follow the same pattern for their own field.
   */
  public static void injectPresenter(
      ChooseProductsToSuggestFragment instance,
      Provider<ProductListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectChooseProductsToSuggestAdapter(
      ChooseProductsToSuggestFragment instance,
      Provider<ChooseProductsToSuggestAdapter> chooseProductsToSuggestAdapterProvider) {
    instance.chooseProductsToSuggestAdapter = chooseProductsToSuggestAdapterProvider.get();
  }

  public static void injectChooseProductsToSuggestView(
      ChooseProductsToSuggestFragment instance,
      Provider<ChooseProductsToSuggestView> chooseProductsToSuggestViewProvider) {
    instance.chooseProductsToSuggestView = chooseProductsToSuggestViewProvider.get();
  }

  public static void injectNavigator(
      ChooseProductsToSuggestFragment instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
