/*
 * Dagger factory that creates a new CookieManager on each get(), passing the Context and
 * BktcManager its two providers return. The cookie values themselves live in CookieManager's
 * static fields, so new instances still share them.
 */
package com.braretia.infra;

import android.content.Context;

import com.evnotra.commons.network.BktcManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CookieManager_Factory implements Factory<CookieManager> {
  private final Provider<Context> contextProvider;
  private final Provider<BktcManager> bktcManagerProvider;

  public CookieManager_Factory(
      Provider<Context> contextProvider,
      Provider<BktcManager> bktcManagerProvider) {
    this.contextProvider = contextProvider;
    this.bktcManagerProvider = bktcManagerProvider;
  }

  @Override
  public CookieManager get() {
    // Both providers are queried on every call, in constructor argument order.
    return new CookieManager(contextProvider.get(), bktcManagerProvider.get());
  }

  public static Factory<CookieManager> create(
      Provider<Context> contextProvider,
      Provider<BktcManager> bktcManagerProvider) {
    return new CookieManager_Factory(contextProvider, bktcManagerProvider);
  }
}
