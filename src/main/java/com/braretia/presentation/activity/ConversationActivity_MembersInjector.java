/*
 * Injects a ConversationActivity, which needs the three BaseActivity dependencies plus four of its
 * own. The injector keeps seven providers, in the same order in the constructor, in create and in
 * the fields. injectMembers checks for null first. It then fills the base fields through
 * BaseActivity_MembersInjector's static setters and assigns the activity's own four fields
 * directly. Each field takes one get() call per injection. The four static setters each fill one
 * activity field from a provider passed in.
 */
package com.braretia.presentation.activity;

import com.evnotra.message.client.ConversationClient;
import com.braretia.infra.CookieManager;
import com.braretia.infra.browser.Browser;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.utils.SharedPreferencesNotification;
import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the BaseActivity fields through its injector, then the conversation client, the
 * notification preferences, the cookie manager and the browser.
 */
public final class ConversationActivity_MembersInjector implements MembersInjector<ConversationActivity> {
  /**
   * These first three providers are never read here; injectMembers hands them to
   * BaseActivity_MembersInjector, which declares the writes to the BaseActivity fields.
   */
  private final Provider<Navigator> navigatorProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<ConversationClient> conversationClientProvider;

  private final Provider<SharedPreferencesNotification> sharedPreferencesNotificationProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<Browser> browserProvider;

  /**
   * Each parameter has its own Provider type, so passing two of them in the wrong order does not
   * compile.
   */
  public ConversationActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<ConversationClient> conversationClientProvider,
      Provider<SharedPreferencesNotification> sharedPreferencesNotificationProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<Browser> browserProvider) {
    this.navigatorProvider = navigatorProvider;
    this.trackerManagerProvider = trackerManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.conversationClientProvider = conversationClientProvider;
    this.sharedPreferencesNotificationProvider = sharedPreferencesNotificationProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.browserProvider = browserProvider;
  }

  public static MembersInjector<ConversationActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<ConversationClient> conversationClientProvider,
      Provider<SharedPreferencesNotification> sharedPreferencesNotificationProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<Browser> browserProvider) {
    return new ConversationActivity_MembersInjector(
        navigatorProvider,
        trackerManagerProvider,
        remoteConfigProvider,
        conversationClientProvider,
        sharedPreferencesNotificationProvider,
        cookieManagerProvider,
        browserProvider);
  }

  @Override
  public void injectMembers(ConversationActivity instance) {
    // Nothing is fetched from any provider when the instance is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fields are filled first, so the code that writes them stays in
    // BaseActivity_MembersInjector alone. The order of these three calls matches the order in
    // BaseActivity_MembersInjector.injectMembers.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectTrackerManager(instance, trackerManagerProvider);
    BaseActivity_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider);
    // ConversationActivity.onCreate reads conversationClient right after its inject call, when it
    // hands it to ConversationFragment.newInstance. onResume later uses
    // sharedPreferencesNotification to clear that match's notifications.
    instance.conversationClient = conversationClientProvider.get();
    instance.sharedPreferencesNotification = sharedPreferencesNotificationProvider.get();
    instance.cookieManager = cookieManagerProvider.get();
    instance.browser = browserProvider.get();
  }

  /**
   * Like BaseActivity's setters, these take the provider as an argument and do no null check, so a
   * null instance throws at the field write.
   */
  public static void injectConversationClient(
      ConversationActivity instance, Provider<ConversationClient> conversationClientProvider) {
    instance.conversationClient = conversationClientProvider.get();
  }

  public static void injectSharedPreferencesNotification(
      ConversationActivity instance,
      Provider<SharedPreferencesNotification> sharedPreferencesNotificationProvider) {
    instance.sharedPreferencesNotification = sharedPreferencesNotificationProvider.get();
  }

  public static void injectCookieManager(
      ConversationActivity instance, Provider<CookieManager> cookieManagerProvider) {
    instance.cookieManager = cookieManagerProvider.get();
  }

  public static void injectBrowser(ConversationActivity instance, Provider<Browser> browserProvider) {
    instance.browser = browserProvider.get();
  }
}
