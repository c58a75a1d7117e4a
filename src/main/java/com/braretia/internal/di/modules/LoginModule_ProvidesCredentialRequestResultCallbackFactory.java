/*
 * Factory that calls LoginModule.providesCredentialRequestResultCallback on every get; because
 * that method constructs a new callback each call, every get returns a distinct object tied to the
 * module's view.
 */
package com.braretia.internal.di.modules;

import com.braretia.infra.smartlock.CredentialRequestResultCallback;

import dagger.internal.Factory;

public final class LoginModule_ProvidesCredentialRequestResultCallbackFactory
    implements Factory<CredentialRequestResultCallback> {
  private final LoginModule module;

  public LoginModule_ProvidesCredentialRequestResultCallbackFactory(LoginModule module) {  
    this.module = module;
  }

  @Override 
  public CredentialRequestResultCallback get() {  
    CredentialRequestResultCallback provided = module.providesCredentialRequestResultCallback();
    // A null result is turned into NullPointerException so no null reaches an injection point.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CredentialRequestResultCallback> create(LoginModule module) {  
    return new LoginModule_ProvidesCredentialRequestResultCallbackFactory(module);
  }
}
