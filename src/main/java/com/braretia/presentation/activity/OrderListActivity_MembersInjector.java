/*
 * Fills OrderListActivity's injected fields from Dagger Providers. It sets the inherited
 * navigator, remoteConfig and BaseActivity trackerManager fields as well as the activity's own
 * talk7Domain, trackerManager and pathResolver. The static inject methods each set one field, for
 * callers that inject fields one at a time.
 */
package com.braretia.presentation.activity;

import com.braretia.infra.Talk7Domain;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.navigation.PathNavigationResolver;
import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderListActivity_MembersInjector implements MembersInjector<OrderListActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<Talk7Domain> talk7DomainProvider;

  private final Provider<PathNavigationResolver> pathResolverProvider;

  public OrderListActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<PathNavigationResolver> pathResolverProvider) {
    this.navigatorProvider = navigatorProvider;
    this.trackerManagerProvider = trackerManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.talk7DomainProvider = talk7DomainProvider;
    this.pathResolverProvider = pathResolverProvider;
  }

  public static MembersInjector<OrderListActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<PathNavigationResolver> pathResolverProvider) {
    return new OrderListActivity_MembersInjector(
        navigatorProvider,
        trackerManagerProvider,
        remoteConfigProvider,
        talk7DomainProvider,
        pathResolverProvider);
  }

  @Override
  public void injectMembers(OrderListActivity instance) {
    // Fails fast on null, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // OrderListActivity declares its own trackerManager, which hides BaseActivity's. The cast on
    // the next line writes the superclass field, and the unqualified assignment below writes the
    // subclass field, each with its own provider call.
    instance.navigator = navigatorProvider.get();
    ((BaseActivity) instance).trackerManager = trackerManagerProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
    instance.talk7Domain = talk7DomainProvider.get();
    instance.trackerManager = trackerManagerProvider.get();
    instance.pathResolver = pathResolverProvider.get();
  }

  public static void injectTalk7Domain(
      OrderListActivity instance, Provider<Talk7Domain> talk7DomainProvider) {
    instance.talk7Domain = talk7DomainProvider.get();
  }

  /**
   * Sets only OrderListActivity's own trackerManager, not the hidden BaseActivity field.
   */
  public static void injectTrackerManager(
      OrderListActivity instance, Provider<TrackerManager> trackerManagerProvider) {
    instance.trackerManager = trackerManagerProvider.get();
  }

  public static void injectPathResolver(
      OrderListActivity instance, Provider<PathNavigationResolver> pathResolverProvider) {
    instance.pathResolver = pathResolverProvider.get();
  }
}
