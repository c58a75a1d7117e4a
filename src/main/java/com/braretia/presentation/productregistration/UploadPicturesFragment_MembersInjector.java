/*
 * Fills the four dependency fields of an UploadPicturesFragment from Dagger Provider objects. The
 * instance made by create keeps one Provider per field, and injectMembers asks each one for a
 * value and assigns it straight to the fragment's field. For that direct assignment to compile,
 * these fields cannot be private and must be visible within this package. The static inject
 * methods each set one field from a Provider passed in the call, without the null check that
 * injectMembers performs.
 */
package com.braretia.presentation.productregistration;

import com.evnotra.commons.model.Permission;
import com.braretia.analyzer.ProductRegistrationAnalyzer;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.presenter.ProductUploadPicturesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadPicturesFragment_MembersInjector implements MembersInjector<UploadPicturesFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ProductUploadPicturesPresenter> presenterProvider;

  private final Provider<Permission.Builder> permissionBuilderProvider;

  private final Provider<ProductRegistrationAnalyzer> productRegistrationAnalyzerProvider;

  public UploadPicturesFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<ProductUploadPicturesPresenter> presenterProvider,
      Provider<Permission.Builder> permissionBuilderProvider,
      Provider<ProductRegistrationAnalyzer> productRegistrationAnalyzerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
    this.permissionBuilderProvider = permissionBuilderProvider;
    this.productRegistrationAnalyzerProvider = productRegistrationAnalyzerProvider;
  }

  /**
   * Keeps the four Providers without calling them, so no dependency is created until injectMembers
   * runs.
   */
  public static MembersInjector<UploadPicturesFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<ProductUploadPicturesPresenter> presenterProvider,
      Provider<Permission.Builder> permissionBuilderProvider,
      Provider<ProductRegistrationAnalyzer> productRegistrationAnalyzerProvider) {
    return new UploadPicturesFragment_MembersInjector(
        navigatorProvider,
        presenterProvider,
        permissionBuilderProvider,
        productRegistrationAnalyzerProvider);
  }

  @Override
  public void injectMembers(UploadPicturesFragment instance) {
    // A null fragment fails at once with this message, before any Provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get call happens at injection time, in this fixed order: navigator, presenter,
    // permission builder, analyzer.
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
    instance.permissionBuilder = permissionBuilderProvider.get();
    instance.productRegistrationAnalyzer = productRegistrationAnalyzerProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check instance for null. With a null instance, the
   * Provider is still called, and then the field assignment throws a NullPointerException.
   */
  public static void injectNavigator(
      UploadPicturesFragment instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectPresenter(
      UploadPicturesFragment instance,
      Provider<ProductUploadPicturesPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectPermissionBuilder(
      UploadPicturesFragment instance, Provider<Permission.Builder> permissionBuilderProvider) {
    instance.permissionBuilder = permissionBuilderProvider.get();
  }

  public static void injectProductRegistrationAnalyzer(
      UploadPicturesFragment instance,
      Provider<ProductRegistrationAnalyzer> productRegistrationAnalyzerProvider) {
    instance.productRegistrationAnalyzer = productRegistrationAnalyzerProvider.get();
  }
}
