/*
 * Assigns the @Inject fields of Talk7Application from eleven Providers that are held from
 * construction onward. injectMembers rejects a null instance, then calls get on each provider and
 * writes the result straight into the matching package-visible field, which requires this class to
 * share the application's package. The static create method builds an injector without calling the
 * constructor directly. The per-field static inject methods apply the same assignment one field at
 * a time. Whether get returns a new or a shared object is up to each provider.
 */
package com.braretia.presentation;

import com.evnotra.commons.network.mqtt.RealTimeMessageService;
import com.evnotra.commons.network.mqtt.broadcast.MqttTopicBroadcastReceiver;
import com.facebook.react.ReactInstanceManager;
import com.braretia.data.client.InstallmentClient;
import com.braretia.data.client.feature.BucketFeatureClient;
import com.braretia.infra.CookieManager;
import com.braretia.infra.Talk7Domain;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.observer.FirebaseObserver;
import com.braretia.observer.observables.CrashlyticsObserver;
import com.braretia.utils.SharedPreferencesAuthentication;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Providers are kept and asked again on every injection, so injecting the same instance twice
 * calls get twice for each field.
 */
public final class Talk7Application_MembersInjector implements MembersInjector<Talk7Application> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<Talk7Domain> talk7DomainProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<RealTimeMessageService> realTimeMessageServiceProvider;

  private final Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider;

  private final Provider<MqttTopicBroadcastReceiver>
      mqttTopicSubscriberBroadcastReceiverProvider;

  private final Provider<FirebaseObserver> firebaseObserverProvider;

  private final Provider<BucketFeatureClient> bucketFeatureClientProvider;

  private final Provider<InstallmentClient> installmentClientProvider;

  private final Provider<CrashlyticsObserver> crashlyticsObserverProvider;

  private final Provider<ReactInstanceManager> reactInstanceManagerProvider;

  /**
   * Only stores the providers; nothing is obtained from them until an inject method runs.
   */
  public Talk7Application_MembersInjector(
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<RealTimeMessageService> realTimeMessageServiceProvider,
      Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider,
      Provider<MqttTopicBroadcastReceiver> mqttTopicSubscriberBroadcastReceiverProvider,
      Provider<FirebaseObserver> firebaseObserverProvider,
      Provider<BucketFeatureClient> bucketFeatureClientProvider,
      Provider<InstallmentClient> installmentClientProvider,
      Provider<CrashlyticsObserver> crashlyticsObserverProvider,
      Provider<ReactInstanceManager> reactInstanceManagerProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.talk7DomainProvider = talk7DomainProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.realTimeMessageServiceProvider = realTimeMessageServiceProvider;
    this.sharedPreferencesAuthenticationProvider = sharedPreferencesAuthenticationProvider;
    this.mqttTopicSubscriberBroadcastReceiverProvider =
        mqttTopicSubscriberBroadcastReceiverProvider;
    this.firebaseObserverProvider = firebaseObserverProvider;
    this.bucketFeatureClientProvider = bucketFeatureClientProvider;
    this.installmentClientProvider = installmentClientProvider;
    this.crashlyticsObserverProvider = crashlyticsObserverProvider;
    this.reactInstanceManagerProvider = reactInstanceManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor, taking the providers in the same order.
   */
  public static MembersInjector<Talk7Application> create(
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<RealTimeMessageService> realTimeMessageServiceProvider,
      Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider,
      Provider<MqttTopicBroadcastReceiver> mqttTopicSubscriberBroadcastReceiverProvider,
      Provider<FirebaseObserver> firebaseObserverProvider,
      Provider<BucketFeatureClient> bucketFeatureClientProvider,
      Provider<InstallmentClient> installmentClientProvider,
      Provider<CrashlyticsObserver> crashlyticsObserverProvider,
      Provider<ReactInstanceManager> reactInstanceManagerProvider) {
    return new Talk7Application_MembersInjector(
        remoteConfigProvider,
        talk7DomainProvider,
        cookieManagerProvider,
        realTimeMessageServiceProvider,
        sharedPreferencesAuthenticationProvider,
        mqttTopicSubscriberBroadcastReceiverProvider,
        firebaseObserverProvider,
        bucketFeatureClientProvider,
        installmentClientProvider,
        crashlyticsObserverProvider,
        reactInstanceManagerProvider);
  }

  /**
   * Calls get on each provider in field declaration order; if one throws, the fields before it
   * keep their new values and the rest keep whatever they held before.
   */
  @Override
  public void injectMembers(Talk7Application instance) {
    // Rejects null with an explicit message instead of failing at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.remoteConfig = remoteConfigProvider.get();
    instance.talk7Domain = talk7DomainProvider.get();
    instance.cookieManager = cookieManagerProvider.get();
    instance.realTimeMessageService = realTimeMessageServiceProvider.get();
    instance.sharedPreferencesAuthentication = sharedPreferencesAuthenticationProvider.get();
    instance.mqttTopicSubscriberBroadcastReceiver =
        mqttTopicSubscriberBroadcastReceiverProvider.get();
    instance.firebaseObserver = firebaseObserverProvider.get();
    instance.bucketFeatureClient = bucketFeatureClientProvider.get();
    instance.installmentClient = installmentClientProvider.get();
    instance.crashlyticsObserver = crashlyticsObserverProvider.get();
    instance.reactInstanceManager = reactInstanceManagerProvider.get();
  }

  /**
   * Each static inject method sets one field from its provider and skips the null check, so a null
   * instance fails with a plain NullPointerException at the assignment.
   */
  public static void injectRemoteConfig(
      Talk7Application instance, Provider<RemoteConfig> remoteConfigProvider) {
    instance.remoteConfig = remoteConfigProvider.get();
  }

  public static void injectTalk7Domain(
      Talk7Application instance, Provider<Talk7Domain> talk7DomainProvider) {
    instance.talk7Domain = talk7DomainProvider.get();
  }

  public static void injectCookieManager(
      Talk7Application instance, Provider<CookieManager> cookieManagerProvider) {
    instance.cookieManager = cookieManagerProvider.get();
  }

  public static void injectRealTimeMessageService(
      Talk7Application instance,
      Provider<RealTimeMessageService> realTimeMessageServiceProvider) {
    instance.realTimeMessageService = realTimeMessageServiceProvider.get();
  }

  public static void injectSharedPreferencesAuthentication(
      Talk7Application instance,
      Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider) {
    instance.sharedPreferencesAuthentication = sharedPreferencesAuthenticationProvider.get();
  }

  /**
   * Same pattern for the MQTT topic receiver that Talk7Application registers for broadcasts once
   * injection is done.
   */
  public static void injectMqttTopicSubscriberBroadcastReceiver(
      Talk7Application instance,
      Provider<MqttTopicBroadcastReceiver> mqttTopicSubscriberBroadcastReceiverProvider) {
    instance.mqttTopicSubscriberBroadcastReceiver =
        mqttTopicSubscriberBroadcastReceiverProvider.get();
  }

  public static void injectFirebaseObserver(
      Talk7Application instance, Provider<FirebaseObserver> firebaseObserverProvider) {
    instance.firebaseObserver = firebaseObserverProvider.get();
  }

  public static void injectBucketFeatureClient(
      Talk7Application instance, Provider<BucketFeatureClient> bucketFeatureClientProvider) {
    instance.bucketFeatureClient = bucketFeatureClientProvider.get();
  }

  public static void injectInstallmentClient(
      Talk7Application instance, Provider<InstallmentClient> installmentClientProvider) {
    instance.installmentClient = installmentClientProvider.get();
  }

  public static void injectCrashlyticsObserver(
      Talk7Application instance, Provider<CrashlyticsObserver> crashlyticsObserverProvider) {
    instance.crashlyticsObserver = crashlyticsObserverProvider.get();
  }

  /**
   * Last of the single-field setters; like the others, it leaves every other field of the instance
   * untouched.
   */
  public static void injectReactInstanceManager(
      Talk7Application instance,
      Provider<ReactInstanceManager> reactInstanceManagerProvider) {
    instance.reactInstanceManager = reactInstanceManagerProvider.get();
  }
}
