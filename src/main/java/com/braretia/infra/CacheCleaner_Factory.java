/*
 * Dagger factory that creates a new CacheCleaner on each get(), using the Context its provider
 * returns at that moment.
 */
package com.braretia.infra;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheCleaner_Factory implements Factory<CacheCleaner> {
  private final Provider<Context> contextProvider;

  public CacheCleaner_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheCleaner get() {
    // Each call builds a separate instance; nothing is cached in the factory.
    return new CacheCleaner(contextProvider.get());
  }

  public static Factory<CacheCleaner> create(Provider<Context> contextProvider) {
    return new CacheCleaner_Factory(contextProvider);
  }
}
