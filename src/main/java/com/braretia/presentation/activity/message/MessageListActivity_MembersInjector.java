/*
 * Fills the injected fields of a MessageListActivity from ten providers captured at construction.
 * injectMembers first hands the navigator, tracker manager and remote config providers to
 * BaseActivity_MembersInjector for the base-class fields, then assigns the activity's own eight
 * fields directly, so base fields are set before the subclass's. The static inject methods each
 * set one field from a provider passed in by the caller, with no injector instance needed. Every
 * assignment calls get() at injection time, so the activity receives whatever each provider
 * returns at that moment, shared or freshly built.
 */
package com.braretia.presentation.activity.message;

import com.facebook.react.ReactInstanceManager;
import com.braretia.data.client.badge.BadgesClient;
import com.braretia.data.client.onboarding.Onboarding;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.infra.smartlock.sms.PhoneVerificationSharedPreferences;
import com.braretia.infra.smartlock.sms.SmsVerification;
import com.braretia.presentation.activity.BaseActivity_MembersInjector;
import com.braretia.presentation.fragment.widget.TutorialWidgetFragment;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.utils.SharedPreferencesAuthentication;
import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only final provider references and no per-activity state, so one instance can inject any
 * number of activities.
 */
public final class MessageListActivity_MembersInjector implements MembersInjector<MessageListActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<PhoneVerificationSharedPreferences> phoneVerificationSharedPreferencesProvider;

  private final Provider<SmsVerification> smsVerificationProvider;

  private final Provider<ReactInstanceManager> reactInstanceManagerProvider;

  private final Provider<Onboarding> onboardingProvider;

  private final Provider<TutorialWidgetFragment> tutorialWidgetFragmentProvider;

  private final Provider<BadgesClient> badgesClientProvider;

  private final Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider;

  /**
   * Only records the providers; no get() is called here, so no dependency is built until
   * injectMembers runs.
   */
  public MessageListActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<PhoneVerificationSharedPreferences> phoneVerificationSharedPreferencesProvider,
      Provider<SmsVerification> smsVerificationProvider,
      Provider<ReactInstanceManager> reactInstanceManagerProvider,
      Provider<Onboarding> onboardingProvider,
      Provider<TutorialWidgetFragment> tutorialWidgetFragmentProvider,
      Provider<BadgesClient> badgesClientProvider,
      Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider) {
    this.navigatorProvider = navigatorProvider;
    this.trackerManagerProvider = trackerManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.phoneVerificationSharedPreferencesProvider =
        phoneVerificationSharedPreferencesProvider;
    this.smsVerificationProvider = smsVerificationProvider;
    this.reactInstanceManagerProvider = reactInstanceManagerProvider;
    this.onboardingProvider = onboardingProvider;
    this.tutorialWidgetFragmentProvider = tutorialWidgetFragmentProvider;
    this.badgesClientProvider = badgesClientProvider;
    this.sharedPreferencesAuthenticationProvider = sharedPreferencesAuthenticationProvider;
  }

  /**
   * Static factory that forwards its ten arguments to the constructor in the same order.
   */
  public static MembersInjector<MessageListActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<PhoneVerificationSharedPreferences> phoneVerificationSharedPreferencesProvider,
      Provider<SmsVerification> smsVerificationProvider,
      Provider<ReactInstanceManager> reactInstanceManagerProvider,
      Provider<Onboarding> onboardingProvider,
      Provider<TutorialWidgetFragment> tutorialWidgetFragmentProvider,
      Provider<BadgesClient> badgesClientProvider,
      Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider) {
    return new MessageListActivity_MembersInjector(
        navigatorProvider,
        trackerManagerProvider,
        remoteConfigProvider,
        phoneVerificationSharedPreferencesProvider,
        smsVerificationProvider,
        reactInstanceManagerProvider,
        onboardingProvider,
        tutorialWidgetFragmentProvider,
        badgesClientProvider,
        sharedPreferencesAuthenticationProvider);
  }

  @Override
  public void injectMembers(MessageListActivity instance) {
    // A null activity is refused with a NullPointerException carrying a message before any
    // provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class helpers receive the provider itself and call get() inside, rather than taking
    // an already resolved value.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectTrackerManager(instance, trackerManagerProvider);
    BaseActivity_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider);
    // navigatorProvider is called a second time here for the navigator field reached through
    // MessageListActivity, so get() runs twice per injection and both fields hold the same object
    // only if the provider returns the same one each time.
    instance.navigator = navigatorProvider.get();
    // Fields are written one provider at a time in this order; if any get() throws, injection
    // stops there and the fields after it keep whatever value they had.
    instance.phoneVerificationSharedPreferences = phoneVerificationSharedPreferencesProvider.get();
    instance.smsVerification = smsVerificationProvider.get();
    instance.reactInstanceManager = reactInstanceManagerProvider.get();
    instance.onboarding = onboardingProvider.get();
    instance.tutorialWidgetFragment = tutorialWidgetFragmentProvider.get();
    instance.badgesClient = badgesClientProvider.get();
    instance.sharedPreferencesAuthentication = sharedPreferencesAuthenticationProvider.get();
  }

  /**
   * Each static setter calls its provider once per call and does no null check; with a null
   * instance, Java still evaluates the provider's get() before the field write throws
   * NullPointerException.
   */
  public static void injectNavigator(MessageListActivity instance,
      Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectPhoneVerificationSharedPreferences(MessageListActivity instance,
      Provider<PhoneVerificationSharedPreferences> phoneVerificationSharedPreferencesProvider) {
    instance.phoneVerificationSharedPreferences = phoneVerificationSharedPreferencesProvider.get();
  }

  public static void injectSmsVerification(MessageListActivity instance,
      Provider<SmsVerification> smsVerificationProvider) {
    instance.smsVerification = smsVerificationProvider.get();
  }

  public static void injectReactInstanceManager(MessageListActivity instance,
      Provider<ReactInstanceManager> reactInstanceManagerProvider) {
    instance.reactInstanceManager = reactInstanceManagerProvider.get();
  }

  public static void injectOnboarding(MessageListActivity instance,
      Provider<Onboarding> onboardingProvider) {
    instance.onboarding = onboardingProvider.get();
  }

  public static void injectTutorialWidgetFragment(MessageListActivity instance,
      Provider<TutorialWidgetFragment> tutorialWidgetFragmentProvider) {
    instance.tutorialWidgetFragment = tutorialWidgetFragmentProvider.get();
  }

  /**
   * Badges client and authentication preferences are set like the others, each from a single get()
   * call.
   */
  public static void injectBadgesClient(MessageListActivity instance,
      Provider<BadgesClient> badgesClientProvider) {
    instance.badgesClient = badgesClientProvider.get();
  }

  public static void injectSharedPreferencesAuthentication(MessageListActivity instance,
      Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider) {
    instance.sharedPreferencesAuthentication = sharedPreferencesAuthenticationProvider.get();
  }
}
