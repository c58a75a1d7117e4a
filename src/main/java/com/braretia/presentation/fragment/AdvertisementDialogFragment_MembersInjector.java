/*
 * Dagger injector that fills the three @Inject fields of AdvertisementDialogFragment from the
 * providers given at construction. injectMembers sets all three at once, and each static method
 * sets a single field. Every assignment calls get on its provider again, so what a field receives
 * depends on how that provider is scoped.
 */
package com.braretia.presentation.fragment;

import com.braretia.infra.CookieManager;
import com.braretia.infra.Talk7Domain;
import com.braretia.infra.remoteconfig.RemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvertisementDialogFragment_MembersInjector implements MembersInjector<AdvertisementDialogFragment> {
  private final Provider<Talk7Domain> talk7DomainProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public AdvertisementDialogFragment_MembersInjector(Provider<Talk7Domain> talk7DomainProvider, Provider<CookieManager> cookieManagerProvider, Provider<RemoteConfig> remoteConfigProvider) {  
    this.talk7DomainProvider = talk7DomainProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<AdvertisementDialogFragment> create(Provider<Talk7Domain> talk7DomainProvider, Provider<CookieManager> cookieManagerProvider, Provider<RemoteConfig> remoteConfigProvider) {
      return new AdvertisementDialogFragment_MembersInjector(talk7DomainProvider, cookieManagerProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(AdvertisementDialogFragment instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are package-private, so this class has to stay in the fragment's package to
    // assign them directly.
    instance.talk7Domain = talk7DomainProvider.get();
    instance.cookieManager = cookieManagerProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
  }

  public static void injectTalk7Domain(AdvertisementDialogFragment instance, Provider<Talk7Domain> talk7DomainProvider) {
    instance.talk7Domain = talk7DomainProvider.get();
  }

  public static void injectCookieManager(AdvertisementDialogFragment instance, Provider<CookieManager> cookieManagerProvider) {
    instance.cookieManager = cookieManagerProvider.get();
  }

  public static void injectRemoteConfig(AdvertisementDialogFragment instance, Provider<RemoteConfig> remoteConfigProvider) {
    instance.remoteConfig = remoteConfigProvider.get();
  }
}
