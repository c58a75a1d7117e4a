/*
 * Factory that supplies a RestAdapter by calling LoginModule.providesRestAdapter with a builder
 * and a domain fetched from its providers on each get. The builder provider comes first here,
 * mirroring the module method's parameter order, which is the reverse of the LoginService factory.
 */
package com.braretia.internal.di.modules;

import com.evnotra.commons.network.RestAdapter;
import com.braretia.infra.Talk7Domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginModule_ProvidesRestAdapterFactory
    implements Factory<RestAdapter> {
  private final LoginModule module;
  private final Provider<RestAdapter.Builder> restAdapterBuilderProvider;
  private final Provider<Talk7Domain> talk7DomainProvider;

  /**
   * Construction only keeps references; the providers are first queried inside get.
   */
  public LoginModule_ProvidesRestAdapterFactory(LoginModule module, Provider<RestAdapter.Builder> restAdapterBuilderProvider, Provider<Talk7Domain> talk7DomainProvider) {  
    this.module = module;
    this.restAdapterBuilderProvider = restAdapterBuilderProvider;
    this.talk7DomainProvider = talk7DomainProvider;
  }

  @Override 
  public RestAdapter get() {  
    RestAdapter provided = module.providesRestAdapter(restAdapterBuilderProvider.get(), talk7DomainProvider.get());
    // A null adapter is rejected with NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RestAdapter> create(LoginModule module, Provider<RestAdapter.Builder> restAdapterBuilderProvider, Provider<Talk7Domain> talk7DomainProvider) {  
    return new LoginModule_ProvidesRestAdapterFactory(module, restAdapterBuilderProvider, talk7DomainProvider);
  }
}
