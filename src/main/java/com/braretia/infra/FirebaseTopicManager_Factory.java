/*
 * Dagger factory for FirebaseTopicManager, whose constructor is package-private, so it has to be
 * built from within this package. get() reads both providers and constructs a new instance each
 * time, and create wraps the providers in a factory.
 */
package com.braretia.infra;

import com.google.firebase.messaging.FirebaseMessaging;
import com.braretia.infra.remoteconfig.RemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseTopicManager_Factory implements Factory<FirebaseTopicManager> {
  private final Provider<RemoteConfig> remoteConfigProvider;
  private final Provider<FirebaseMessaging> firebaseMessagingProvider;

  public FirebaseTopicManager_Factory(
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.firebaseMessagingProvider = firebaseMessagingProvider;
  }

  @Override
  public FirebaseTopicManager get() {
    // The remote config and messaging instances come from the providers on every call, so their
    // scoping decides whether they are shared.
    return new FirebaseTopicManager(remoteConfigProvider.get(), firebaseMessagingProvider.get());
  }

  public static Factory<FirebaseTopicManager> create(
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider) {
    return new FirebaseTopicManager_Factory(remoteConfigProvider, firebaseMessagingProvider);
  }

  /**
   * Builds an instance directly from ready-made dependencies, bypassing the providers, for callers
   * that already hold them.
   */
  public static FirebaseTopicManager newFirebaseTopicManager(
      RemoteConfig remoteConfig, FirebaseMessaging firebaseMessaging) {
    return new FirebaseTopicManager(remoteConfig, firebaseMessaging);
  }
}
