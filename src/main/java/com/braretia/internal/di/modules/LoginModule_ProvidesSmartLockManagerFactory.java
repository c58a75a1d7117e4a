/*
 * Factory that assembles a SmartLockManager: on each get it asks its providers for a SmartLockApi
 * and a CredentialRequestResultCallback, then LoginModule.providesSmartLockManager combines them
 * with the module's view. When the callback provider is the module's own callback factory, every
 * get also creates a new callback.
 */
package com.braretia.internal.di.modules;

import com.braretia.infra.smartlock.CredentialRequestResultCallback;
import com.braretia.infra.smartlock.SmartLockApi;
import com.braretia.infra.smartlock.SmartLockManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginModule_ProvidesSmartLockManagerFactory
    implements Factory<SmartLockManager> {
  private final LoginModule module;
  private final Provider<SmartLockApi> smartLockApiProvider;
  private final Provider<CredentialRequestResultCallback> credentialRequestResultCallbackProvider;

  /**
   * Providers are only stored here, so creating this factory triggers no object creation.
   */
  public LoginModule_ProvidesSmartLockManagerFactory(LoginModule module, Provider<SmartLockApi> smartLockApiProvider, Provider<CredentialRequestResultCallback> credentialRequestResultCallbackProvider) {  
    this.module = module;
    this.smartLockApiProvider = smartLockApiProvider;
    this.credentialRequestResultCallbackProvider = credentialRequestResultCallbackProvider;
  }

  @Override 
  public SmartLockManager get() {  
    SmartLockManager provided = module.providesSmartLockManager(smartLockApiProvider.get(), credentialRequestResultCallbackProvider.get());
    // Null from the module stops with NullPointerException before reaching the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SmartLockManager> create(LoginModule module, Provider<SmartLockApi> smartLockApiProvider, Provider<CredentialRequestResultCallback> credentialRequestResultCallbackProvider) {  
    return new LoginModule_ProvidesSmartLockManagerFactory(module, smartLockApiProvider, credentialRequestResultCallbackProvider);
  }
}
