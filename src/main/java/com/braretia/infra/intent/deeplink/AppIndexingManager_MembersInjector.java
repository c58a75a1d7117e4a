/*
 * Injects AppIndexingManager's navigator field, which is package-visible so this class can assign
 * it. Each injection takes a navigator from the provider.
 */
package com.braretia.infra.intent.deeplink;

import com.braretia.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppIndexingManager_MembersInjector implements MembersInjector<AppIndexingManager> {
  private final Provider<Navigator> navigatorProvider;

  public AppIndexingManager_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<AppIndexingManager> create(Provider<Navigator> navigatorProvider) {
    return new AppIndexingManager_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(AppIndexingManager instance) {
    // Only this path checks for null; injectNavigator below would fail with a plain
    // NullPointerException instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
  }

  /**
   * Same assignment as injectMembers, but without the null check.
   */
  public static void injectNavigator(AppIndexingManager instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
