/*
 * Factory that builds a LoginService by pulling a Talk7Domain and a RestAdapter.Builder from their
 * providers and passing them to LoginModule.providesLoginService. Both providers are queried anew
 * on every get, so each call builds a new adapter and a new service.
 */
package com.braretia.internal.di.modules;

import com.evnotra.commons.network.RestAdapter;
import com.braretia.data.client.login.LoginService;
import com.braretia.infra.Talk7Domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginModule_ProvidesLoginServiceFactory
    implements Factory<LoginService> {
  private final LoginModule module;
  private final Provider<Talk7Domain> talk7DomainProvider;
  private final Provider<RestAdapter.Builder> restAdapterBuilderProvider;

  /**
   * The two providers are stored, not called, so nothing is fetched or built until get runs.
   */
  public LoginModule_ProvidesLoginServiceFactory(LoginModule module, Provider<Talk7Domain> talk7DomainProvider, Provider<RestAdapter.Builder> restAdapterBuilderProvider) {  
    this.module = module;
    this.talk7DomainProvider = talk7DomainProvider;
    this.restAdapterBuilderProvider = restAdapterBuilderProvider;
  }

  @Override 
  public LoginService get() {  
    LoginService provided = module.providesLoginService(talk7DomainProvider.get(), restAdapterBuilderProvider.get());
    // Null from the module raises NullPointerException rather than being returned.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LoginService> create(LoginModule module, Provider<Talk7Domain> talk7DomainProvider, Provider<RestAdapter.Builder> restAdapterBuilderProvider) {  
    return new LoginModule_ProvidesLoginServiceFactory(module, talk7DomainProvider, restAdapterBuilderProvider);
  }
}
