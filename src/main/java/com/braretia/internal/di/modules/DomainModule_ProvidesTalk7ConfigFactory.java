/*
 * Dagger factory that supplies Talk7Config by resolving RemoteConfig and passing it to
 * DomainModule.
 */
package com.braretia.internal.di.modules;

import com.braretia.infra.Talk7Config;
import com.braretia.infra.remoteconfig.RemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvidesTalk7ConfigFactory implements Factory<Talk7Config> {
  private final DomainModule module;

  /**
   * Resolved on every get before the module is called.
   */
  private final Provider<RemoteConfig> remoteConfigProvider;

  public DomainModule_ProvidesTalk7ConfigFactory(
      DomainModule module, Provider<RemoteConfig> remoteConfigProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public Talk7Config get() {
    // The factory itself caches nothing, so each get resolves RemoteConfig and asks the module to
    // build a new ProdTalk7Config. Singleton reuse has to come from the component wrapping this
    // factory. A null result makes checkNotNull throw.
    return Preconditions.checkNotNull(
        module.providesTalk7Config(remoteConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Talk7Config> create(
      DomainModule module, Provider<RemoteConfig> remoteConfigProvider) {
    return new DomainModule_ProvidesTalk7ConfigFactory(module, remoteConfigProvider);
  }
}
