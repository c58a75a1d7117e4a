/*
 * Dagger injector for AdvertisementDialogOnboarding that assigns talk7Domain and cookieManager
 * from the two providers it was built with. injectMembers sets both fields in one call after a
 * null check, while each static helper sets one field. Every assignment calls get on its provider
 * anew.
 */
package com.braretia.presentation.fragment;

import com.braretia.infra.CookieManager;
import com.braretia.infra.Talk7Domain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvertisementDialogOnboarding_MembersInjector
    implements MembersInjector<AdvertisementDialogOnboarding> {
  private final Provider<Talk7Domain> talk7DomainProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  public AdvertisementDialogOnboarding_MembersInjector(
      Provider<Talk7Domain> talk7DomainProvider, Provider<CookieManager> cookieManagerProvider) {
    this.talk7DomainProvider = talk7DomainProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  public static MembersInjector<AdvertisementDialogOnboarding> create(
      Provider<Talk7Domain> talk7DomainProvider, Provider<CookieManager> cookieManagerProvider) {
    return new AdvertisementDialogOnboarding_MembersInjector(
        talk7DomainProvider, cookieManagerProvider);
  }

  @Override
  public void injectMembers(AdvertisementDialogOnboarding instance) {
    // Null is refused with NullPointerException before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field assignment works only because the fields are package-private and this class
    // shares their package.
    instance.talk7Domain = talk7DomainProvider.get();
    instance.cookieManager = cookieManagerProvider.get();
  }

  public static void injectTalk7Domain(
      AdvertisementDialogOnboarding instance, Provider<Talk7Domain> talk7DomainProvider) {
    instance.talk7Domain = talk7DomainProvider.get();
  }

  public static void injectCookieManager(
      AdvertisementDialogOnboarding instance, Provider<CookieManager> cookieManagerProvider) {
    instance.cookieManager = cookieManagerProvider.get();
  }
}
