/*
 * Dagger members injector for LoginVerificationActivity. It holds one Provider per injected field.
 * injectMembers fills the three fields inherited from BaseActivity through
 * BaseActivity_MembersInjector, then sets reactInstanceManager itself. create is a static factory
 * equal to the constructor, and injectReactInstanceManager sets only that one field.
 */
package com.braretia.presentation.activity.login;

import com.facebook.react.ReactInstanceManager;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.presentation.activity.BaseActivity_MembersInjector;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginVerificationActivity_MembersInjector implements MembersInjector<LoginVerificationActivity> {
  /**
   * Providers are stored rather than values, so each injectMembers call asks them afresh; whether
   * get returns a shared instance depends on the provider's scope.
   */
  private final Provider<Navigator> navigatorProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<ReactInstanceManager> reactInstanceManagerProvider;

  public LoginVerificationActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<ReactInstanceManager> reactInstanceManagerProvider) {  
    this.navigatorProvider = navigatorProvider;
    this.trackerManagerProvider = trackerManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.reactInstanceManagerProvider = reactInstanceManagerProvider;
  }

  public static MembersInjector<LoginVerificationActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<ReactInstanceManager> reactInstanceManagerProvider) {  
    return new LoginVerificationActivity_MembersInjector(navigatorProvider, trackerManagerProvider, remoteConfigProvider, reactInstanceManagerProvider);
  }

  @Override
  public void injectMembers(LoginVerificationActivity instance) {
    // A null target fails at once with an explicit message, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled first, in the order Navigator, TrackerManager, RemoteConfig, and
    // the subclass field comes last.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectTrackerManager(instance, trackerManagerProvider);
    BaseActivity_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider);
    // A direct write works because reactInstanceManager is package-private and this class is in
    // the same package.
    instance.reactInstanceManager = reactInstanceManagerProvider.get();
  }

  public static void injectReactInstanceManager(LoginVerificationActivity instance, Provider<ReactInstanceManager> reactInstanceManagerProvider) {
    instance.reactInstanceManager = reactInstanceManagerProvider.get();
  }
}
