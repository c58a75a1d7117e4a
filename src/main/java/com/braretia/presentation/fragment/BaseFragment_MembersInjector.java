/*
 * Dagger injector for BaseFragment that assigns cookieManager and trackerManager from its two
 * providers. It sets both together in injectMembers, or one at a time through the static helpers.
 * Each assignment calls get on its provider at that moment.
 */
package com.braretia.presentation.fragment;

import com.braretia.infra.CookieManager;
import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  public BaseFragment_MembersInjector(
      Provider<CookieManager> cookieManagerProvider,
      Provider<TrackerManager> trackerManagerProvider) {
    this.cookieManagerProvider = cookieManagerProvider;
    this.trackerManagerProvider = trackerManagerProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<CookieManager> cookieManagerProvider,
      Provider<TrackerManager> trackerManagerProvider) {
    return new BaseFragment_MembersInjector(cookieManagerProvider, trackerManagerProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // A null target fails fast with NullPointerException and leaves both providers unused.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // onUnauthorized reads both of these fields, so it depends on this injection having run.
    instance.cookieManager = cookieManagerProvider.get();
    instance.trackerManager = trackerManagerProvider.get();
  }

  public static void injectCookieManager(
      BaseFragment instance, Provider<CookieManager> cookieManagerProvider) {
    instance.cookieManager = cookieManagerProvider.get();
  }

  /**
   * Like injectCookieManager, this sets one field and leaves the other untouched.
   */
  public static void injectTrackerManager(
      BaseFragment instance, Provider<TrackerManager> trackerManagerProvider) {
    instance.trackerManager = trackerManagerProvider.get();
  }
}
