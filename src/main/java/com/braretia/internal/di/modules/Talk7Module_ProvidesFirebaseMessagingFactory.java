/*
 * Provides FirebaseMessaging to Dagger consumers, forwarding each get call to
 * Talk7Module.providesFirebaseMessaging.
 */
package com.braretia.internal.di.modules;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Talk7Module_ProvidesFirebaseMessagingFactory implements Factory<FirebaseMessaging> {
  private final Talk7Module module;

  public Talk7Module_ProvidesFirebaseMessagingFactory(Talk7Module module) {
    this.module = module;
  }

  @Override
  public FirebaseMessaging get() {
    // The module result is returned as is when non-null and rejected with a NullPointerException
    // when null.
    return Preconditions.checkNotNull(
        module.providesFirebaseMessaging(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseMessaging> create(Talk7Module module) {
    return new Talk7Module_ProvidesFirebaseMessagingFactory(module);
  }
}
