/*
 * Creates a new SystemPermissions for each get() call with the Context the provider returns at
 * that time; the static create() only wraps the constructor and keeps no cached instance.
 */
package com.braretia.infra.system;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemPermissions_Factory implements Factory<SystemPermissions> {
  private final Provider<Context> contextProvider;

  public SystemPermissions_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SystemPermissions get() {
    return new SystemPermissions(contextProvider.get());
  }

  public static Factory<SystemPermissions> create(Provider<Context> contextProvider) {
    return new SystemPermissions_Factory(contextProvider);
  }
}
