/*
 * Sets OrderListFragment's talk7Domain field from a provider. This happens either through
 * injectMembers, which rejects a null fragment first, or through the static injectTalk7Domain with
 * a caller-supplied provider. The provider's get runs on every injection.
 */
package com.braretia.presentation.fragment;

import com.braretia.infra.Talk7Domain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderListFragment_MembersInjector implements MembersInjector<OrderListFragment> {
  private final Provider<Talk7Domain> talk7DomainProvider;

  public OrderListFragment_MembersInjector(
      Provider<Talk7Domain> talk7DomainProvider) {  
    this.talk7DomainProvider = talk7DomainProvider;
  }

  public static MembersInjector<OrderListFragment> create(
      Provider<Talk7Domain> talk7DomainProvider) {
    // Static equivalent of the constructor.
    return new OrderListFragment_MembersInjector(
        talk7DomainProvider);  }

  @Override
  public void injectMembers(OrderListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.talk7Domain = talk7DomainProvider.get();
  }

  public static void injectTalk7Domain(OrderListFragment instance, Provider<Talk7Domain> talk7DomainProvider) {
    instance.talk7Domain = talk7DomainProvider.get();
  }
}
