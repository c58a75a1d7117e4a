/*
 * Sets the eight injected fields of a MessageListBackupActivity from providers captured at
 * construction. injectMembers passes three providers to BaseActivity_MembersInjector for the
 * base-class fields, then writes the six fields the activity declares, in a fixed order. The
 * static per-field setters let a caller inject a single field from any provider. Dependencies come
 * from get() only during injection, never when the injector is built.
 */
package com.braretia.presentation.activity.message;

import com.facebook.react.ReactInstanceManager;
import com.braretia.data.client.onboarding.Onboarding;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.infra.smartlock.sms.PhoneVerificationSharedPreferences;
import com.braretia.infra.smartlock.sms.SmsVerification;
import com.braretia.presentation.activity.BaseActivity_MembersInjector;
import com.braretia.presentation.fragment.widget.TutorialWidgetFragment;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps no per-activity state, so one instance can serve repeated injections.
 */
public final class MessageListBackupActivity_MembersInjector implements MembersInjector<MessageListBackupActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<PhoneVerificationSharedPreferences> phoneVerificationSharedPreferencesProvider;

  private final Provider<SmsVerification> smsVerificationProvider;

  private final Provider<ReactInstanceManager> reactInstanceManagerProvider;

  private final Provider<Onboarding> onboardingProvider;

  private final Provider<TutorialWidgetFragment> tutorialWidgetFragmentProvider;

  /**
   * Only stores the providers; the argument order is the same as in create.
   */
  public MessageListBackupActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<PhoneVerificationSharedPreferences> phoneVerificationSharedPreferencesProvider,
      Provider<SmsVerification> smsVerificationProvider,
      Provider<ReactInstanceManager> reactInstanceManagerProvider,
      Provider<Onboarding> onboardingProvider,
      Provider<TutorialWidgetFragment> tutorialWidgetFragmentProvider) {
    this.navigatorProvider = navigatorProvider;
    this.trackerManagerProvider = trackerManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.phoneVerificationSharedPreferencesProvider =
        phoneVerificationSharedPreferencesProvider;
    this.smsVerificationProvider = smsVerificationProvider;
    this.reactInstanceManagerProvider = reactInstanceManagerProvider;
    this.onboardingProvider = onboardingProvider;
    this.tutorialWidgetFragmentProvider = tutorialWidgetFragmentProvider;
  }

  /**
   * Forwards its arguments to the constructor unchanged.
   */
  public static MembersInjector<MessageListBackupActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<PhoneVerificationSharedPreferences> phoneVerificationSharedPreferencesProvider,
      Provider<SmsVerification> smsVerificationProvider,
      Provider<ReactInstanceManager> reactInstanceManagerProvider,
      Provider<Onboarding> onboardingProvider,
      Provider<TutorialWidgetFragment> tutorialWidgetFragmentProvider) {
    return new MessageListBackupActivity_MembersInjector(
        navigatorProvider,
        trackerManagerProvider,
        remoteConfigProvider,
        phoneVerificationSharedPreferencesProvider,
        smsVerificationProvider,
        reactInstanceManagerProvider,
        onboardingProvider,
        tutorialWidgetFragmentProvider);
  }

  @Override
  public void injectMembers(MessageListBackupActivity instance) {
    // Null is refused before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class first: navigator, tracker manager, then remote config.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectTrackerManager(instance, trackerManagerProvider);
    BaseActivity_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider);
    // navigatorProvider is called again for the navigator field reached through the activity type,
    // so it runs twice per injection.
    instance.navigator = navigatorProvider.get();
    // One provider call per field; an exception from any get() stops injection and leaves the
    // later fields unassigned.
    instance.phoneVerificationSharedPreferences = phoneVerificationSharedPreferencesProvider.get();
    instance.smsVerification = smsVerificationProvider.get();
    instance.reactInstanceManager = reactInstanceManagerProvider.get();
    instance.onboarding = onboardingProvider.get();
    instance.tutorialWidgetFragment = tutorialWidgetFragmentProvider.get();
  }

  /**
   * Each setter calls its provider once; with a null instance the provider is still called before
   * the field write throws NullPointerException.
   */
  public static void injectNavigator(MessageListBackupActivity instance,
      Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectPhoneVerificationSharedPreferences(MessageListBackupActivity instance,
      Provider<PhoneVerificationSharedPreferences> phoneVerificationSharedPreferencesProvider) {
    instance.phoneVerificationSharedPreferences = phoneVerificationSharedPreferencesProvider.get();
  }

  public static void injectSmsVerification(MessageListBackupActivity instance,
      Provider<SmsVerification> smsVerificationProvider) {
    instance.smsVerification = smsVerificationProvider.get();
  }

  public static void injectReactInstanceManager(MessageListBackupActivity instance,
      Provider<ReactInstanceManager> reactInstanceManagerProvider) {
    instance.reactInstanceManager = reactInstanceManagerProvider.get();
  }

  public static void injectOnboarding(MessageListBackupActivity instance,
      Provider<Onboarding> onboardingProvider) {
    instance.onboarding = onboardingProvider.get();
  }

  public static void injectTutorialWidgetFragment(MessageListBackupActivity instance,
      Provider<TutorialWidgetFragment> tutorialWidgetFragmentProvider) {
    instance.tutorialWidgetFragment = tutorialWidgetFragmentProvider.get();
  }
}
