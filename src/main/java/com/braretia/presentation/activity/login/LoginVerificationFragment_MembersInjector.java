/*
 * Dagger members injector for LoginVerificationFragment. It keeps the Provider for
 * ReactInstanceManager. injectMembers, or the static injectReactInstanceManager, writes
 * provider.get() into the fragment's package-private field, and create builds an injector from
 * that provider.
 */
package com.braretia.presentation.activity.login;

import com.facebook.react.ReactInstanceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginVerificationFragment_MembersInjector implements MembersInjector<LoginVerificationFragment> {
  private final Provider<ReactInstanceManager> reactInstanceManagerProvider;

  public LoginVerificationFragment_MembersInjector(
      Provider<ReactInstanceManager> reactInstanceManagerProvider) {  
    this.reactInstanceManagerProvider = reactInstanceManagerProvider;
  }

  public static MembersInjector<LoginVerificationFragment> create(
      Provider<ReactInstanceManager> reactInstanceManagerProvider) {  
    return new LoginVerificationFragment_MembersInjector(reactInstanceManagerProvider);
  }

  @Override
  public void injectMembers(LoginVerificationFragment instance) {
    // A null fragment is rejected with an explicit NullPointerException before the field is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.reactInstanceManager = reactInstanceManagerProvider.get();
  }

  public static void injectReactInstanceManager(LoginVerificationFragment instance, Provider<ReactInstanceManager> reactInstanceManagerProvider) {
    instance.reactInstanceManager = reactInstanceManagerProvider.get();
  }
}
