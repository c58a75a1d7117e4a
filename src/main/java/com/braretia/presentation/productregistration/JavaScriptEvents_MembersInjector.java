/*
 * Fills the three injected fields of a JavaScriptEvents instance from Dagger providers.
 * injectMembers sets all three at once, and the static helpers set one field each. Each provider
 * is asked for a value at the moment of injection, so the provider's own scope decides whether the
 * instances are shared.
 */
package com.braretia.presentation.productregistration;

import com.braretia.presentation.navigation.Navigator;
import com.braretia.utils.UrlHelper;
import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JavaScriptEvents_MembersInjector implements MembersInjector<JavaScriptEvents> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<UrlHelper> urlUtilsProvider;

  public JavaScriptEvents_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<UrlHelper> urlUtilsProvider) {
    this.navigatorProvider = navigatorProvider;
    this.trackerManagerProvider = trackerManagerProvider;
    this.urlUtilsProvider = urlUtilsProvider;
  }

  public static MembersInjector<JavaScriptEvents> create(
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<UrlHelper> urlUtilsProvider) {
    return new JavaScriptEvents_MembersInjector(
        navigatorProvider, trackerManagerProvider, urlUtilsProvider);
  }

  @Override
  public void injectMembers(JavaScriptEvents instance) {
    // A null target fails fast with a NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in the order navigator, trackerManager, urlUtils; if a provider throws, the
    // earlier fields stay set and the later ones stay unset.
    instance.navigator = navigatorProvider.get();
    instance.trackerManager = trackerManagerProvider.get();
    instance.urlUtils = urlUtilsProvider.get();
  }

  /**
   * These static setters let other injectors fill one field without creating this class, as the
   * activity injector below does with its superclass helpers.
   */
  public static void injectNavigator(
      JavaScriptEvents instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectTrackerManager(
      JavaScriptEvents instance, Provider<TrackerManager> trackerManagerProvider) {
    instance.trackerManager = trackerManagerProvider.get();
  }

  public static void injectUrlUtils(
      JavaScriptEvents instance, Provider<UrlHelper> urlUtilsProvider) {
    instance.urlUtils = urlUtilsProvider.get();
  }
}
