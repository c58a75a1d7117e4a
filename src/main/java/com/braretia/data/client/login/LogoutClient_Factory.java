/*
 * Builds LogoutClient instances for Dagger. Each get() call asks every stored provider for a
 * value, passes the six results to the LogoutClient constructor, and then hands the new object to
 * a members injector that fills its remaining fields. The static create method wraps the same
 * seven arguments in a new factory, so wiring code can obtain a Factory without naming this
 * class's constructor.
 */
package com.braretia.data.client.login;

import android.content.Context;

import com.evnotra.commons.network.RestAdapter;
import com.braretia.infra.Talk7Domain;
import com.braretia.model.infra.Device;
import com.braretia.utils.SharedPreferencesAuthentication;
import com.braretia.utils.SharedPreferencesNotificationInfo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LogoutClient_Factory implements Factory<LogoutClient> {
  /**
   * Applied to every instance after construction, so the fields that are set by field injection
   * are filled before get() returns.
   */
  private final MembersInjector<LogoutClient> logoutClientMembersInjector;

  private final Provider<Talk7Domain> talk7DomainProvider;

  private final Provider<RestAdapter.Builder> restAdapterBuilderProvider;

  private final Provider<SharedPreferencesAuthentication>
      sharedPreferencesAuthenticationProvider;

  private final Provider<SharedPreferencesNotificationInfo>
      sharedPreferencesNotificationInfoProvider;

  private final Provider<Device> deviceProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only stores the providers; none of them is called until get().
   */
  public LogoutClient_Factory(
      MembersInjector<LogoutClient> logoutClientMembersInjector,
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<RestAdapter.Builder> restAdapterBuilderProvider,
      Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider,
      Provider<SharedPreferencesNotificationInfo> sharedPreferencesNotificationInfoProvider,
      Provider<Device> deviceProvider,
      Provider<Context> contextProvider) {
    this.logoutClientMembersInjector = logoutClientMembersInjector;
    this.talk7DomainProvider = talk7DomainProvider;
    this.restAdapterBuilderProvider = restAdapterBuilderProvider;
    this.sharedPreferencesAuthenticationProvider = sharedPreferencesAuthenticationProvider;
    this.sharedPreferencesNotificationInfoProvider = sharedPreferencesNotificationInfoProvider;
    this.deviceProvider = deviceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LogoutClient get() {
    // Java evaluates the constructor arguments left to right, so the providers are queried in the
    // listed order. Each call builds a new LogoutClient, and whether its dependencies are shared
    // depends on the providers' own scoping. injectMembers then runs the injector on that instance
    // and returns the same object.
    return MembersInjectors.injectMembers(
        logoutClientMembersInjector,
        new LogoutClient(
            talk7DomainProvider.get(),
            restAdapterBuilderProvider.get(),
            sharedPreferencesAuthenticationProvider.get(),
            sharedPreferencesNotificationInfoProvider.get(),
            deviceProvider.get(),
            contextProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor, typed as Factory<LogoutClient>.
   */
  public static Factory<LogoutClient> create(
      MembersInjector<LogoutClient> logoutClientMembersInjector,
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<RestAdapter.Builder> restAdapterBuilderProvider,
      Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider,
      Provider<SharedPreferencesNotificationInfo> sharedPreferencesNotificationInfoProvider,
      Provider<Device> deviceProvider,
      Provider<Context> contextProvider) {
    return new LogoutClient_Factory(
        logoutClientMembersInjector,
        talk7DomainProvider,
        restAdapterBuilderProvider,
        sharedPreferencesAuthenticationProvider,
        sharedPreferencesNotificationInfoProvider,
        deviceProvider,
        contextProvider);
  }
}
