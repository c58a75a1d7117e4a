/*
 * Injects the React instance manager into a ReactFragment, or any subclass passed in, by asking
 * the stored provider and assigning the field directly. injectMembers null-checks the target; the
 * static method does not.
 */
package com.braretia.presentation.fragment;

import com.facebook.react.ReactInstanceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps only the provider, so a single instance can inject any number of fragments.
 */
public final class ReactFragment_MembersInjector implements MembersInjector<ReactFragment> {
  private final Provider<ReactInstanceManager> reactInstanceManagerProvider;

  public ReactFragment_MembersInjector(
      Provider<ReactInstanceManager> reactInstanceManagerProvider) {
    this.reactInstanceManagerProvider = reactInstanceManagerProvider;
  }

  public static MembersInjector<ReactFragment> create(
      Provider<ReactInstanceManager> reactInstanceManagerProvider) {
    return new ReactFragment_MembersInjector(reactInstanceManagerProvider);
  }

  @Override
  public void injectMembers(ReactFragment instance) {
    // Throws before the provider is asked, so a null target has no side effects on the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.reactInstanceManager = reactInstanceManagerProvider.get();
  }

  public static void injectReactInstanceManager(
      ReactFragment instance, Provider<ReactInstanceManager> reactInstanceManagerProvider) {
    instance.reactInstanceManager = reactInstanceManagerProvider.get();
  }
}
