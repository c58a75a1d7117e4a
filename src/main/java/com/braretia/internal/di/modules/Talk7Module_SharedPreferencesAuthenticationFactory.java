/*
 * Dagger factory for the SharedPreferencesAuthentication binding; every get call delegates to
 * Talk7Module's sharedPreferencesAuthentication and returns that object.
 */
package com.braretia.internal.di.modules;

import com.braretia.utils.SharedPreferencesAuthentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Talk7Module_SharedPreferencesAuthenticationFactory implements Factory<SharedPreferencesAuthentication> {
  private final Talk7Module module;

  public Talk7Module_SharedPreferencesAuthenticationFactory(Talk7Module module) {
    this.module = module;
  }

  @Override
  public SharedPreferencesAuthentication get() {
    // Throws a NullPointerException with the message below if the module method returns null, so
    // injection fails at this point.
    return Preconditions.checkNotNull(
        module.sharedPreferencesAuthentication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferencesAuthentication> create(Talk7Module module) {
    return new Talk7Module_SharedPreferencesAuthenticationFactory(module);
  }
}
