/*
 * Builds the Talk7Domain from a Talk7Config and a ConfigurableDataSharedPreference, resolving both
 * from their providers and passing them to Talk7Module.providesTalk7Domain. Other factories, for
 * example the RestAdapter and PathNavigationResolver ones, take a Provider of Talk7Domain as
 * input. Each get repeats both lookups and the module call.
 */
package com.braretia.internal.di.modules;

import com.braretia.infra.Talk7Config;
import com.braretia.infra.Talk7Domain;
import com.braretia.infra.config.ConfigurableDataSharedPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Talk7Module_ProvidesTalk7DomainFactory implements Factory<Talk7Domain> {
  private final Talk7Module module;

  private final Provider<Talk7Config> talk7ConfigProvider;

  /**
   * Resolved lazily like the config provider; its value is the second module argument.
   */
  private final Provider<ConfigurableDataSharedPreference> configurableDataSharedPreferenceProvider;

  public Talk7Module_ProvidesTalk7DomainFactory(
      Talk7Module module,
      Provider<Talk7Config> talk7ConfigProvider,
      Provider<ConfigurableDataSharedPreference> configurableDataSharedPreferenceProvider) {
    this.module = module;
    this.talk7ConfigProvider = talk7ConfigProvider;
    this.configurableDataSharedPreferenceProvider = configurableDataSharedPreferenceProvider;
  }

  @Override
  public Talk7Domain get() {
    // Arguments are evaluated left to right, so talk7ConfigProvider.get() runs before
    // configurableDataSharedPreferenceProvider.get(), and the module is called only after both
    // return. If the module yields null, checkNotNull throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.providesTalk7Domain(talk7ConfigProvider.get(), configurableDataSharedPreferenceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory wired to the same three inputs, typed as Factory of Talk7Domain.
   */
  public static Factory<Talk7Domain> create(
      Talk7Module module,
      Provider<Talk7Config> talk7ConfigProvider,
      Provider<ConfigurableDataSharedPreference> configurableDataSharedPreferenceProvider) {
    return new Talk7Module_ProvidesTalk7DomainFactory(
        module, talk7ConfigProvider, configurableDataSharedPreferenceProvider);
  }
}
