/*
 * Gives Dagger a Factory that returns the LoginModule's stored view on each get call.
 */
package com.braretia.internal.di.modules;

import com.braretia.presentation.activity.LoginView;

import dagger.internal.Factory;

public final class LoginModule_ProvideLoginViewFactory
    implements Factory<LoginView> {
  private final LoginModule module;

  public LoginModule_ProvideLoginViewFactory(LoginModule module) {  
    this.module = module;
  }

  @Override 
  public LoginView get() {  
    LoginView provided = module.provideLoginView();
    // A null view, for example from a module constructed with null, fails here with
    // NullPointerException instead of being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LoginView> create(LoginModule module) {  
    return new LoginModule_ProvideLoginViewFactory(module);
  }
}
