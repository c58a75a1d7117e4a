/*
 * Fills the three dependency fields of a TemplateMessageListFragment from Dagger providers. An
 * injector is built once with the providers, through create or the constructor, and each
 * injectMembers call then takes one value from every provider and writes it straight into the
 * fragment's fields. The static inject methods do the same for a single field, given the fragment
 * and a provider.
 */
package com.braretia.presentation.fragment;

import com.braretia.infra.CookieManager;
import com.braretia.infra.Talk7Domain;
import com.braretia.infra.remoteconfig.RemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TemplateMessageListFragment_MembersInjector implements MembersInjector<TemplateMessageListFragment> {
  private final Provider<Talk7Domain> talk7DomainProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public TemplateMessageListFragment_MembersInjector(
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.talk7DomainProvider = talk7DomainProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<TemplateMessageListFragment> create(
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new TemplateMessageListFragment_MembersInjector(
        talk7DomainProvider, cookieManagerProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(TemplateMessageListFragment instance) {
    // A null fragment is rejected before any provider is asked for a value, so no dependency is
    // created for a target that does not exist.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs at injection time, so whether the fragment receives a shared or a new object
    // depends on how the provider is bound, not on this class.
    instance.talk7Domain = talk7DomainProvider.get();
    instance.cookieManager = cookieManagerProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
  }

  /**
   * Sets only talk7Domain and has no null check of its own.
   */
  public static void injectTalk7Domain(
      TemplateMessageListFragment instance, Provider<Talk7Domain> talk7DomainProvider) {
    instance.talk7Domain = talk7DomainProvider.get();
  }

  public static void injectCookieManager(
      TemplateMessageListFragment instance, Provider<CookieManager> cookieManagerProvider) {
    instance.cookieManager = cookieManagerProvider.get();
  }

  public static void injectRemoteConfig(
      TemplateMessageListFragment instance, Provider<RemoteConfig> remoteConfigProvider) {
    instance.remoteConfig = remoteConfigProvider.get();
  }
}
