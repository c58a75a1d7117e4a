/*
 * Fills the three injectable fields of a ProductSuggestListFragment: domain, cookie manager and
 * remote config. The providers are kept from construction, and injectMembers pulls one value from
 * each provider and assigns it directly to the fragment field. The static per-field methods do the
 * same for one field, without the null check.
 */
package com.braretia.presentation.fragment;

import com.braretia.infra.CookieManager;
import com.braretia.infra.Talk7Domain;
import com.braretia.infra.remoteconfig.RemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Stateless apart from its providers, so one instance can inject many fragments. The values a
 * fragment gets follow each provider's scope.
 */
public final class ProductSuggestListFragment_MembersInjector
    implements MembersInjector<ProductSuggestListFragment> {
  private final Provider<Talk7Domain> talk7DomainProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public ProductSuggestListFragment_MembersInjector(
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.talk7DomainProvider = talk7DomainProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<ProductSuggestListFragment> create(
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new ProductSuggestListFragment_MembersInjector(
        talk7DomainProvider, cookieManagerProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(ProductSuggestListFragment instance) {
    // Checked first, so no provider is asked for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned in order: domain, then cookie manager, then remote config. If a provider throws,
    // the fields after it are left unassigned.
    instance.talk7Domain = talk7DomainProvider.get();
    instance.cookieManager = cookieManagerProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
  }

  /**
   * With a null instance, the provider's get still runs before the assignment throws
   * NullPointerException.
   */
  public static void injectTalk7Domain(
      ProductSuggestListFragment instance, Provider<Talk7Domain> talk7DomainProvider) {
    instance.talk7Domain = talk7DomainProvider.get();
  }

  public static void injectCookieManager(
      ProductSuggestListFragment instance, Provider<CookieManager> cookieManagerProvider) {
    instance.cookieManager = cookieManagerProvider.get();
  }

  public static void injectRemoteConfig(
      ProductSuggestListFragment instance, Provider<RemoteConfig> remoteConfigProvider) {
    instance.remoteConfig = remoteConfigProvider.get();
  }
}
