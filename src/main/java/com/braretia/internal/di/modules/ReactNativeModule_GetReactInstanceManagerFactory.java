/*
 * Supplies the ReactInstanceManager by passing the Talk7Application and the collected
 * Set<ReactPackage> to ReactNativeModule.getReactInstanceManager. The factory itself does not
 * cache; it builds a new manager on every get call, so the single shared instance comes from the
 * component's scoping around it.
 */
package com.braretia.internal.di.modules;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.braretia.presentation.Talk7Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class ReactNativeModule_GetReactInstanceManagerFactory implements Factory<ReactInstanceManager> {
  private final ReactNativeModule module;

  private final Provider<Talk7Application> talk7ApplicationProvider;

  /**
   * Yields the set assembled from the module's SET contributions; each get call takes the set
   * afresh.
   */
  private final Provider<Set<ReactPackage>> reactPackagesProvider;

  public ReactNativeModule_GetReactInstanceManagerFactory(ReactNativeModule module,
      Provider<Talk7Application> talk7ApplicationProvider,
      Provider<Set<ReactPackage>> reactPackagesProvider) {
    this.module = module;
    this.talk7ApplicationProvider = talk7ApplicationProvider;
    this.reactPackagesProvider = reactPackagesProvider;
  }

  @Override
  public ReactInstanceManager get() {
    // The application is resolved before the package set; a null manager throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.getReactInstanceManager(talk7ApplicationProvider.get(), reactPackagesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReactInstanceManager> create(ReactNativeModule module,
      Provider<Talk7Application> talk7ApplicationProvider,
      Provider<Set<ReactPackage>> reactPackagesProvider) {
    return new ReactNativeModule_GetReactInstanceManagerFactory(module, talk7ApplicationProvider, reactPackagesProvider);
  }
}
