/*
 * Fills UrlHelper's talk7Domain field from a Provider. injectMembers rejects a null instance
 * first, while the static injectTalk7Domain assigns the field without that check.
 */
package com.braretia.utils;

import com.braretia.infra.Talk7Domain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UrlHelper_MembersInjector implements MembersInjector<UrlHelper> {
  private final Provider<Talk7Domain> talk7DomainProvider;

  public UrlHelper_MembersInjector(Provider<Talk7Domain> talk7DomainProvider) {
    this.talk7DomainProvider = talk7DomainProvider;
  }

  public static MembersInjector<UrlHelper> create(Provider<Talk7Domain> talk7DomainProvider) {
    return new UrlHelper_MembersInjector(talk7DomainProvider);
  }

  @Override
  public void injectMembers(UrlHelper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether UrlHelper instances share one Talk7Domain
    // depends on the provider's own scoping.
    instance.talk7Domain = talk7DomainProvider.get();
  }

  public static void injectTalk7Domain(
      UrlHelper instance, Provider<Talk7Domain> talk7DomainProvider) {
    instance.talk7Domain = talk7DomainProvider.get();
  }
}
