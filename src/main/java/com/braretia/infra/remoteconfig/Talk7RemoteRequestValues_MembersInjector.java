/*
 * Fills the two injected fields of Talk7RemoteRequestValues from providers. injectMembers sets
 * both fields, and each static helper sets one. Every call asks its provider again, so whether
 * instances are shared depends on how the provider is scoped.
 */
package com.braretia.infra.remoteconfig;

import com.braretia.infra.Talk7Domain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Talk7RemoteRequestValues_MembersInjector implements MembersInjector<Talk7RemoteRequestValues> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<Talk7Domain> talk7DomainProvider;

  public Talk7RemoteRequestValues_MembersInjector(Provider<RemoteConfig> remoteConfigProvider, Provider<Talk7Domain> talk7DomainProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.talk7DomainProvider = talk7DomainProvider;
  }

  public static MembersInjector<Talk7RemoteRequestValues> create(Provider<RemoteConfig> remoteConfigProvider, Provider<Talk7Domain> talk7DomainProvider) {
    return new Talk7RemoteRequestValues_MembersInjector(remoteConfigProvider, talk7DomainProvider);
  }

  @Override
  public void injectMembers(Talk7RemoteRequestValues instance) {
    // A null target is rejected with NullPointerException before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.remoteConfig = remoteConfigProvider.get();
    instance.talk7Domain = talk7DomainProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check the instance for null, so a null instance
   * fails with NullPointerException at the field write.
   */
  public static void injectRemoteConfig(Talk7RemoteRequestValues instance,
      Provider<RemoteConfig> remoteConfigProvider) {
    instance.remoteConfig = remoteConfigProvider.get();
  }

  public static void injectTalk7Domain(Talk7RemoteRequestValues instance,
      Provider<Talk7Domain> talk7DomainProvider) {
    instance.talk7Domain = talk7DomainProvider.get();
  }
}
