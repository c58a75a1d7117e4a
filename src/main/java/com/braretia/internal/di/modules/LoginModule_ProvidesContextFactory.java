/*
 * Dagger factory that asks the LoginModule for a Context on each get call and returns it as is.
 */
package com.braretia.internal.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the application Context from LoginModule. A null throws in get.
 */
public final class LoginModule_ProvidesContextFactory implements Factory<Context> {
  private final LoginModule module;

  public LoginModule_ProvidesContextFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.providesContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that only wraps the module; the module is not called until get runs.
   */
  public static Factory<Context> create(LoginModule module) {
    return new LoginModule_ProvidesContextFactory(module);
  }
}
