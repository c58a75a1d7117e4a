/*
 * Exposes the Talk7Application held behind Talk7Module to Dagger; each get call asks the module
 * again and keeps no reference to the result.
 */
package com.braretia.internal.di.modules;

import com.braretia.presentation.Talk7Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Talk7Module_ProviderTalk7ApplicationFactory implements Factory<Talk7Application> {
  private final Talk7Module module;

  public Talk7Module_ProviderTalk7ApplicationFactory(Talk7Module module) {
    this.module = module;
  }

  @Override
  public Talk7Application get() {
    // The module's result passes through only when non-null; a null stops injection here with a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providerTalk7Application(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Talk7Application> create(Talk7Module module) {
    return new Talk7Module_ProviderTalk7ApplicationFactory(module);
  }
}
