/*
 * Supplies the three injected fields of DeepLinkActivity from providers handed in at construction.
 * injectMembers fills all three at once, while the static methods each set a single field. A value
 * is read from each provider at the moment of injection, so whether activities share an instance
 * depends on how each provider is bound.
 */
package com.braretia.presentation.activity;

import com.braretia.infra.Talk7Domain;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.navigation.PathNavigationResolver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeepLinkActivity_MembersInjector implements MembersInjector<DeepLinkActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<Talk7Domain> talk7DomainProvider;

  private final Provider<PathNavigationResolver> pathNavigationResolverProvider;

  public DeepLinkActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<PathNavigationResolver> pathNavigationResolverProvider) {
    this.navigatorProvider = navigatorProvider;
    this.talk7DomainProvider = talk7DomainProvider;
    this.pathNavigationResolverProvider = pathNavigationResolverProvider;
  }

  /**
   * Static factory with the same effect as the constructor, so callers can hold the result as a
   * plain MembersInjector.
   */
  public static MembersInjector<DeepLinkActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<PathNavigationResolver> pathNavigationResolverProvider) {
    return new DeepLinkActivity_MembersInjector(
        navigatorProvider, talk7DomainProvider, pathNavigationResolverProvider);
  }

  @Override
  public void injectMembers(DeepLinkActivity instance) {
    // The null check runs before any provider is touched, so a null activity fails without any
    // provider being asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection rather than once in the constructor, so each activity
    // receives whatever the provider returns at that time.
    instance.navigator = navigatorProvider.get();
    instance.talk7Domain = talk7DomainProvider.get();
    instance.pathNavigationResolver = pathNavigationResolverProvider.get();
  }

  /**
   * Per-field helpers for callers that inject one field at a time; unlike injectMembers they do
   * not check for null, so a null instance fails on the field write.
   */
  public static void injectNavigator(
      DeepLinkActivity instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectTalk7Domain(
      DeepLinkActivity instance, Provider<Talk7Domain> talk7DomainProvider) {
    instance.talk7Domain = talk7DomainProvider.get();
  }

  public static void injectPathNavigationResolver(
      DeepLinkActivity instance, Provider<PathNavigationResolver> pathNavigationResolverProvider) {
    instance.pathNavigationResolver = pathNavigationResolverProvider.get();
  }
}
