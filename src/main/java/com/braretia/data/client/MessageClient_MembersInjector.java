package com.braretia.data.client;

import com.evnotra.commons.network.RestAdapter;
import com.braretia.infra.Talk7Domain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageClient_MembersInjector implements MembersInjector<MessageClient> {
  private final Provider<Talk7Domain> talk7DomainProvider;

  private final Provider<RestAdapter.Builder> restBuilderProvider;

  public MessageClient_MembersInjector(
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<RestAdapter.Builder> restBuilderProvider) {
    this.talk7DomainProvider = talk7DomainProvider;
    this.restBuilderProvider = restBuilderProvider;
  }

  public static MembersInjector<MessageClient> create(
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<RestAdapter.Builder> restBuilderProvider) {
    return new MessageClient_MembersInjector(talk7DomainProvider, restBuilderProvider);
  }

  @Override
  public void injectMembers(MessageClient instance) {
    // A null target is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.talk7Domain = talk7DomainProvider.get();
    instance.restBuilder = restBuilderProvider.get();
  }

  /**
   * These static helpers set one field each and do not null-check the instance.
   */
  public static void injectTalk7Domain(MessageClient instance, Provider<Talk7Domain> talk7DomainProvider) {
    instance.talk7Domain = talk7DomainProvider.get();
  }

  public static void injectRestBuilder(MessageClient instance, Provider<RestAdapter.Builder> restBuilderProvider) {
    instance.restBuilder = restBuilderProvider.get();
  }
}
