/*
 * Supplies a PaginatedList to the graph, calling Talk7Module.providesPaginatedList on each get.
 */
package com.braretia.internal.di.modules;

import com.braretia.model.PaginatedList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Talk7Module_ProvidesPaginatedListFactory implements Factory<PaginatedList> {
  private final Talk7Module module;

  public Talk7Module_ProvidesPaginatedListFactory(Talk7Module module) {
    this.module = module;
  }

  @Override
  public PaginatedList get() {
    // Returns the module's list only if it is non-null; otherwise a NullPointerException with this
    // message is thrown.
    return Preconditions.checkNotNull(
        module.providesPaginatedList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PaginatedList> create(Talk7Module module) {
    return new Talk7Module_ProvidesPaginatedListFactory(module);
  }
}
