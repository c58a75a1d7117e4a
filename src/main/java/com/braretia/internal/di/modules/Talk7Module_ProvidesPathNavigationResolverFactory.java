/*
 * Creates a PathNavigationResolver from a Talk7Domain: get resolves the domain from its provider
 * and passes it to Talk7Module.providesPathNavigationResolver. The domain itself comes from
 * whatever binding backs the provider, such as the Talk7Domain factory.
 */
package com.braretia.internal.di.modules;

import com.braretia.infra.Talk7Domain;
import com.braretia.presentation.navigation.PathNavigationResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Talk7Module_ProvidesPathNavigationResolverFactory implements Factory<PathNavigationResolver> {
  private final Talk7Module module;

  /**
   * Deferred lookup of the domain, so it is resolved at each get call rather than at construction.
   */
  private final Provider<Talk7Domain> talk7DomainProvider;

  public Talk7Module_ProvidesPathNavigationResolverFactory(
      Talk7Module module,
      Provider<Talk7Domain> talk7DomainProvider) {
    this.module = module;
    this.talk7DomainProvider = talk7DomainProvider;
  }

  @Override
  public PathNavigationResolver get() {
    // Domain first, resolver second; a null resolver from the module makes this throw instead of
    // returning.
    return Preconditions.checkNotNull(
        module.providesPathNavigationResolver(talk7DomainProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PathNavigationResolver> create(
      Talk7Module module,
      Provider<Talk7Domain> talk7DomainProvider) {
    return new Talk7Module_ProvidesPathNavigationResolverFactory(module, talk7DomainProvider);
  }
}
