/*
 * Sets the seven @Inject fields of ReceiveFCMService from Dagger providers. The constructor and
 * create take one provider per field and keep them. injectMembers asks each provider for a value
 * and assigns it directly to the field, which works because the fields are package-private and
 * this class is in the same package. Each static inject method sets a single field in the same
 * way. ReceiveFCMService.onCreate reaches this through the application component, so every field
 * is set before the first message is handled.
 */
package com.braretia.infra.gcm;

import com.braretia.data.client.InstallmentClient;
import com.braretia.data.client.feature.BucketFeatureClient;
import com.braretia.infra.Talk7Domain;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.utils.SharedPreferencesAuthentication;
import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiveFCMService_MembersInjector
    implements MembersInjector<ReceiveFCMService> {
  /**
   * Each provider matches one field of ReceiveFCMService and is kept for the life of this
   * injector, so later injections use the same source.
   */
  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<PushNotificationHelper> pushNotificationHelperProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<Talk7Domain> talk7DomainProvider;

  private final Provider<BucketFeatureClient> bucketFeatureClientProvider;

  private final Provider<InstallmentClient> installmentClientProvider;

  private final Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider;

  public ReceiveFCMService_MembersInjector(
      Provider<TrackerManager> trackerManagerProvider,
      Provider<PushNotificationHelper> pushNotificationHelperProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<BucketFeatureClient> bucketFeatureClientProvider,
      Provider<InstallmentClient> installmentClientProvider,
      Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider) {
    this.trackerManagerProvider = trackerManagerProvider;
    this.pushNotificationHelperProvider = pushNotificationHelperProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.talk7DomainProvider = talk7DomainProvider;
    this.bucketFeatureClientProvider = bucketFeatureClientProvider;
    this.installmentClientProvider = installmentClientProvider;
    this.sharedPreferencesAuthenticationProvider = sharedPreferencesAuthenticationProvider;
  }

  public static MembersInjector<ReceiveFCMService> create(
      Provider<TrackerManager> trackerManagerProvider,
      Provider<PushNotificationHelper> pushNotificationHelperProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<BucketFeatureClient> bucketFeatureClientProvider,
      Provider<InstallmentClient> installmentClientProvider,
      Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider) {
    // Same as the constructor; the arguments must stay in this order, because several of them
    // differ only by their generic type.
    return new ReceiveFCMService_MembersInjector(
        trackerManagerProvider,
        pushNotificationHelperProvider,
        remoteConfigProvider,
        talk7DomainProvider,
        bucketFeatureClientProvider,
        installmentClientProvider,
        sharedPreferencesAuthenticationProvider);
  }

  @Override
  public void injectMembers(ReceiveFCMService instance) {
    // A null instance fails here with a clear message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every field is assigned from a get() call at injection time, so a provider that returns new
    // objects gives each service instance its own copies.
    instance.trackerManager = trackerManagerProvider.get();
    instance.pushNotificationHelper = pushNotificationHelperProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
    instance.talk7Domain = talk7DomainProvider.get();
    instance.bucketFeatureClient = bucketFeatureClientProvider.get();
    instance.installmentClient = installmentClientProvider.get();
    instance.sharedPreferencesAuthentication = sharedPreferencesAuthenticationProvider.get();
  }

  /**
   * Sets only trackerManager; the other fields keep whatever they held.
   */
  public static void injectTrackerManager(
      ReceiveFCMService instance, Provider<TrackerManager> trackerManagerProvider) {
    instance.trackerManager = trackerManagerProvider.get();
  }

  /**
   * Sets only pushNotificationHelper from its provider.
   */
  public static void injectPushNotificationHelper(
      ReceiveFCMService instance,
      Provider<PushNotificationHelper> pushNotificationHelperProvider) {
    instance.pushNotificationHelper = pushNotificationHelperProvider.get();
  }

  /**
   * Sets only remoteConfig, which decides whether a message goes to a notification or a broadcast.
   */
  public static void injectRemoteConfig(
      ReceiveFCMService instance, Provider<RemoteConfig> remoteConfigProvider) {
    instance.remoteConfig = remoteConfigProvider.get();
  }

  /**
   * Sets only talk7Domain, which is passed on to Talk7NotificationFactory.
   */
  public static void injectTalk7Domain(
      ReceiveFCMService instance, Provider<Talk7Domain> talk7DomainProvider) {
    instance.talk7Domain = talk7DomainProvider.get();
  }

  /**
   * Sets only bucketFeatureClient.
   */
  public static void injectBucketFeatureClient(
      ReceiveFCMService instance, Provider<BucketFeatureClient> bucketFeatureClientProvider) {
    instance.bucketFeatureClient = bucketFeatureClientProvider.get();
  }

  /**
   * Sets only installmentClient.
   */
  public static void injectInstallmentClient(
      ReceiveFCMService instance, Provider<InstallmentClient> installmentClientProvider) {
    instance.installmentClient = installmentClientProvider.get();
  }

  /**
   * Sets only sharedPreferencesAuthentication; unlike injectMembers, none of these static methods
   * checks the instance for null.
   */
  public static void injectSharedPreferencesAuthentication(
      ReceiveFCMService instance,
      Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider) {
    instance.sharedPreferencesAuthentication = sharedPreferencesAuthenticationProvider.get();
  }
}
