/*
 * Creates a ShortcutsFactory for the graph by resolving a Context and passing it to
 * Talk7Module.providesShortcutFactory. The Context lookup and the module call both repeat on each
 * get.
 */
package com.braretia.internal.di.modules;

import android.content.Context;

import com.braretia.presentation.ShortcutsFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Talk7Module_ProvidesShortcutFactoryFactory implements Factory<ShortcutsFactory> {
  private final Talk7Module module;

  /**
   * The Context is resolved lazily in get, so this factory can exist before a Context binding is
   * usable.
   */
  private final Provider<Context> contextProvider;

  public Talk7Module_ProvidesShortcutFactoryFactory(
      Talk7Module module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ShortcutsFactory get() {
    // Context first, then the module builds the ShortcutsFactory; a null result throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesShortcutFactory(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShortcutsFactory> create(
      Talk7Module module, Provider<Context> contextProvider) {
    return new Talk7Module_ProvidesShortcutFactoryFactory(module, contextProvider);
  }
}
