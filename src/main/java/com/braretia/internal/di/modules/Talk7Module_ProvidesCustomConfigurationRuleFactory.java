/*
 * Supplies a CustomConfigurationRule to Dagger, delegating to
 * Talk7Module.providesCustomConfigurationRule on every get call.
 */
package com.braretia.internal.di.modules;

import com.braretia.infra.config.CustomConfigurationRule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Talk7Module_ProvidesCustomConfigurationRuleFactory implements Factory<CustomConfigurationRule> {
  private final Talk7Module module;

  public Talk7Module_ProvidesCustomConfigurationRuleFactory(Talk7Module module) {
    this.module = module;
  }

  @Override
  public CustomConfigurationRule get() {
    // Guards the module's return value: a null rule triggers a NullPointerException with this
    // message instead of being injected.
    return Preconditions.checkNotNull(
        module.providesCustomConfigurationRule(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CustomConfigurationRule> create(Talk7Module module) {
    return new Talk7Module_ProvidesCustomConfigurationRuleFactory(module);
  }
}
