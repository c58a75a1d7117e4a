/*
 * Dagger factory for the SharedPreferencesNotificationInfo binding; every get call delegates to
 * Talk7Module's sharedPreferencesNotificationInfo.
 */
package com.braretia.internal.di.modules;

import com.braretia.utils.SharedPreferencesNotificationInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Talk7Module_SharedPreferencesNotificationInfoFactory implements Factory<SharedPreferencesNotificationInfo> {
  private final Talk7Module module;

  public Talk7Module_SharedPreferencesNotificationInfoFactory(Talk7Module module) {
    this.module = module;
  }

  @Override
  public SharedPreferencesNotificationInfo get() {
    return Preconditions.checkNotNull(
        module.sharedPreferencesNotificationInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator used in place of the constructor; it only stores the module, which is first
   * called when get runs.
   */
  public static Factory<SharedPreferencesNotificationInfo> create(Talk7Module module) {
    return new Talk7Module_SharedPreferencesNotificationInfoFactory(module);
  }
}
