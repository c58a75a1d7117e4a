/*
 * Supplies Permission.Builder objects to the Dagger graph by asking Talk7Module for one on every
 * get call, with no caching of its own.
 */
package com.braretia.internal.di.modules;

import com.evnotra.commons.model.Permission;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Talk7Module_ProvidePermissionBuilderFactory implements Factory<Permission.Builder> {
  private final Talk7Module module;

  public Talk7Module_ProvidePermissionBuilderFactory(Talk7Module module) {
    this.module = module;
  }

  @Override
  public Permission.Builder get() {
    // checkNotNull returns the builder unchanged, but throws a NullPointerException with this
    // message if the module method returned null.
    return Preconditions.checkNotNull(
        module.providePermissionBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Permission.Builder> create(Talk7Module module) {
    return new Talk7Module_ProvidePermissionBuilderFactory(module);
  }
}
