/*
 * Fills the four injected fields of ConfigurableDataActivity from Providers supplied at
 * construction. injectMembers rejects a null activity, then calls get() on each provider in turn
 * and assigns the result straight to the package-private field. This works only because this class
 * shares the activity's package. The static create method builds the same injector as the
 * constructor. Each static inject method sets one field from a provider passed in by the caller,
 * without any null check on the activity.
 */
package com.braretia.presentation.activity;

import com.evnotra.commons.network.BktcManager;
import com.braretia.data.client.login.LogoutClient;
import com.braretia.infra.Talk7Domain;
import com.braretia.infra.config.ConfigurableDataSharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfigurableDataActivity_MembersInjector implements MembersInjector<ConfigurableDataActivity> {
  /**
   * The providers are stored, not resolved; get() runs at each injection, so whether instances are
   * new or shared depends on how each binding is scoped.
   */
  private final Provider<ConfigurableDataSharedPreference> configurableDataSharedPreferenceProvider;
  private final Provider<LogoutClient> logoutClientProvider;
  private final Provider<Talk7Domain> talk7DomainProvider;
  private final Provider<BktcManager> bktcManagerProvider;

  public ConfigurableDataActivity_MembersInjector(
      Provider<ConfigurableDataSharedPreference> configurableDataSharedPreferenceProvider,
      Provider<LogoutClient> logoutClientProvider,
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<BktcManager> bktcManagerProvider) {
    this.configurableDataSharedPreferenceProvider = configurableDataSharedPreferenceProvider;
    this.logoutClientProvider = logoutClientProvider;
    this.talk7DomainProvider = talk7DomainProvider;
    this.bktcManagerProvider = bktcManagerProvider;
  }

  public static MembersInjector<ConfigurableDataActivity> create(
      Provider<ConfigurableDataSharedPreference> configurableDataSharedPreferenceProvider,
      Provider<LogoutClient> logoutClientProvider,
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<BktcManager> bktcManagerProvider) {
    return new ConfigurableDataActivity_MembersInjector(
        configurableDataSharedPreferenceProvider,
        logoutClientProvider,
        talk7DomainProvider,
        bktcManagerProvider);
  }

  @Override
  public void injectMembers(ConfigurableDataActivity instance) {
    // Fails before any provider is called, so a null activity triggers no provider lookups.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order of assignment differs from the order of declaration on the activity; no field
    // depends on another during injection.
    instance.configurableDataSharedPreference = configurableDataSharedPreferenceProvider.get();
    instance.logoutClient = logoutClientProvider.get();
    instance.talk7Domain = talk7DomainProvider.get();
    instance.bktcManager = bktcManagerProvider.get();
  }

  /**
   * A null instance here raises NullPointerException from the field write itself, not from the
   * explicit check used by injectMembers.
   */
  public static void injectConfigurableDataSharedPreference(
      ConfigurableDataActivity instance,
      Provider<ConfigurableDataSharedPreference> configurableDataSharedPreferenceProvider) {
    instance.configurableDataSharedPreference = configurableDataSharedPreferenceProvider.get();
  }

  public static void injectLogoutClient(
      ConfigurableDataActivity instance,
      Provider<LogoutClient> logoutClientProvider) {
    instance.logoutClient = logoutClientProvider.get();
  }

  public static void injectTalk7Domain(
      ConfigurableDataActivity instance,
      Provider<Talk7Domain> talk7DomainProvider) {
    instance.talk7Domain = talk7DomainProvider.get();
  }

  public static void injectBktcManager(
      ConfigurableDataActivity instance,
      Provider<BktcManager> bktcManagerProvider) {
    instance.bktcManager = bktcManagerProvider.get();
  }
}
