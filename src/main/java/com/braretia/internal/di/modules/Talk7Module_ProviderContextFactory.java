/*
 * Hands the Talk7Module's Context to the Dagger graph, calling providerContext afresh each time
 * get runs.
 */
package com.braretia.internal.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Talk7Module_ProviderContextFactory implements Factory<Context> {
  private final Talk7Module module;

  public Talk7Module_ProviderContextFactory(Talk7Module module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // A null Context from the module fails here with a NullPointerException rather than reaching
    // an injection site.
    return Preconditions.checkNotNull(
        module.providerContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(Talk7Module module) {
    return new Talk7Module_ProviderContextFactory(module);
  }
}
