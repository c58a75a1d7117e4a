/*
 * Builds a new ServiceWatcher on every get() call, passing it the Context the supplied provider
 * returns at that moment; create() only wraps the constructor and caches nothing.
 */
package com.braretia.infra.system;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceWatcher_Factory implements Factory<ServiceWatcher> {
  private final Provider<Context> contextProvider;

  public ServiceWatcher_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ServiceWatcher get() {
    return new ServiceWatcher(contextProvider.get());
  }

  public static Factory<ServiceWatcher> create(Provider<Context> contextProvider) {
    return new ServiceWatcher_Factory(contextProvider);
  }
}
