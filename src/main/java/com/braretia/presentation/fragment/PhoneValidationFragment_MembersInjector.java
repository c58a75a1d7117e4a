/*
 * Fills a PhoneValidationFragment's reactInstanceManager, talk7Domain and cookieManager fields
 * from three providers fixed at construction. injectMembers rejects a null fragment, then reads
 * each provider once and assigns the result directly, so those fields must be reachable from this
 * package. The static inject methods set a single field from a caller-supplied provider.
 */
package com.braretia.presentation.fragment;

import com.facebook.react.ReactInstanceManager;
import com.braretia.infra.CookieManager;
import com.braretia.infra.Talk7Domain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneValidationFragment_MembersInjector implements MembersInjector<PhoneValidationFragment> {
  private final Provider<ReactInstanceManager> reactInstanceManagerProvider;

  private final Provider<Talk7Domain> talk7DomainProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  public PhoneValidationFragment_MembersInjector(
      Provider<ReactInstanceManager> reactInstanceManagerProvider,
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<CookieManager> cookieManagerProvider) {  
    this.reactInstanceManagerProvider = reactInstanceManagerProvider;
    this.talk7DomainProvider = talk7DomainProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  public static MembersInjector<PhoneValidationFragment> create(
      Provider<ReactInstanceManager> reactInstanceManagerProvider,
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<CookieManager> cookieManagerProvider) {
    // Static equivalent of the constructor, taking the providers in the same order.
    return new PhoneValidationFragment_MembersInjector(
        reactInstanceManagerProvider, talk7DomainProvider, cookieManagerProvider);  }

  @Override
  public void injectMembers(PhoneValidationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get runs on every injection, so whether fragments share an instance depends on how each
    // provider is bound.
    instance.reactInstanceManager = reactInstanceManagerProvider.get();
    instance.talk7Domain = talk7DomainProvider.get();
    instance.cookieManager = cookieManagerProvider.get();
  }

  public static void injectTalk7Domain(PhoneValidationFragment instance, Provider<Talk7Domain> talk7DomainProvider) {
    instance.talk7Domain = talk7DomainProvider.get();
  }

  public static void injectCookieManager(PhoneValidationFragment instance, Provider<CookieManager> cookieManagerProvider) {
    instance.cookieManager = cookieManagerProvider.get();
  }
}
