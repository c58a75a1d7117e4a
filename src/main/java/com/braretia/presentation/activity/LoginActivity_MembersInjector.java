/*
 * Fills LoginActivity's injected fields from seven stored providers: injectMembers takes one
 * instance from each provider and assigns it to the matching field. The constructor and create
 * only store the providers, so no dependency is resolved until injectMembers runs. The static
 * inject methods each set a single field from its provider.
 */
package com.braretia.presentation.activity;

import com.braretia.infra.CacheCleaner;
import com.braretia.infra.FirebaseTopicManager;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.infra.smartlock.sms.PhoneVerificationSharedPreferences;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.presenter.LoginPresenter;
import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<PhoneVerificationSharedPreferences> phoneVerificationSharedPreferencesProvider;

  private final Provider<LoginPresenter> loginPresenterProvider;

  private final Provider<FirebaseTopicManager> firebaseTopicManagerProvider;

  private final Provider<CacheCleaner> cacheCleanerProvider;

  /**
   * Providers are kept as given; none is called here.
   */
  public LoginActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<PhoneVerificationSharedPreferences> phoneVerificationSharedPreferencesProvider,
      Provider<LoginPresenter> loginPresenterProvider,
      Provider<FirebaseTopicManager> firebaseTopicManagerProvider,
      Provider<CacheCleaner> cacheCleanerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.trackerManagerProvider = trackerManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.phoneVerificationSharedPreferencesProvider = phoneVerificationSharedPreferencesProvider;
    this.loginPresenterProvider = loginPresenterProvider;
    this.firebaseTopicManagerProvider = firebaseTopicManagerProvider;
    this.cacheCleanerProvider = cacheCleanerProvider;
  }

  /**
   * Static factory equivalent to the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<PhoneVerificationSharedPreferences> phoneVerificationSharedPreferencesProvider,
      Provider<LoginPresenter> loginPresenterProvider,
      Provider<FirebaseTopicManager> firebaseTopicManagerProvider,
      Provider<CacheCleaner> cacheCleanerProvider) {
    return new LoginActivity_MembersInjector(
        navigatorProvider,
        trackerManagerProvider,
        remoteConfigProvider,
        phoneVerificationSharedPreferencesProvider,
        loginPresenterProvider,
        firebaseTopicManagerProvider,
        cacheCleanerProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null instance throws NullPointerException before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    instance.trackerManager = trackerManagerProvider.get();
    ((BaseActivity) instance).remoteConfig = remoteConfigProvider.get();
    instance.phoneVerificationSharedPreferences = phoneVerificationSharedPreferencesProvider.get();
    instance.loginPresenter = loginPresenterProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
    instance.firebaseTopicManager = firebaseTopicManagerProvider.get();
    instance.cacheCleaner = cacheCleanerProvider.get();
  }

  /**
   * Each static helper sets one field from one get call and, unlike injectMembers, has no null
   * check on the instance.
   */
  public static void injectPhoneVerificationSharedPreferences(
      LoginActivity instance,
      Provider<PhoneVerificationSharedPreferences> phoneVerificationSharedPreferencesProvider) {
    instance.phoneVerificationSharedPreferences = phoneVerificationSharedPreferencesProvider.get();
  }

  public static void injectLoginPresenter(
      LoginActivity instance, Provider<LoginPresenter> loginPresenterProvider) {
    instance.loginPresenter = loginPresenterProvider.get();
  }

  public static void injectRemoteConfig(
      LoginActivity instance, Provider<RemoteConfig> remoteConfigProvider) {
    instance.remoteConfig = remoteConfigProvider.get();
  }

  public static void injectFirebaseTopicManager(
      LoginActivity instance, Provider<FirebaseTopicManager> firebaseTopicManagerProvider) {
    instance.firebaseTopicManager = firebaseTopicManagerProvider.get();
  }

  public static void injectCacheCleaner(
      LoginActivity instance, Provider<CacheCleaner> cacheCleanerProvider) {
    instance.cacheCleaner = cacheCleanerProvider.get();
  }
}
