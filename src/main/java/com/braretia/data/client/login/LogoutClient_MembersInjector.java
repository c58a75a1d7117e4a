/*
 * Fills the two field-injected dependencies of an already built LogoutClient, the real-time
 * message service and the shortcuts factory, by pulling a value from each stored provider.
 * injectMembers sets both fields at once and rejects null. The two static helpers each set a
 * single field from a provider that the caller passes in.
 */
package com.braretia.data.client.login;

import com.evnotra.commons.network.mqtt.RealTimeMessageService;
import com.braretia.presentation.ShortcutsFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoutClient_MembersInjector implements MembersInjector<LogoutClient> {
  private final Provider<RealTimeMessageService> realTimeMessageServiceProvider;

  private final Provider<ShortcutsFactory> shortcutsFactoryProvider;

  public LogoutClient_MembersInjector(
      Provider<RealTimeMessageService> realTimeMessageServiceProvider,
      Provider<ShortcutsFactory> shortcutsFactoryProvider) {
    this.realTimeMessageServiceProvider = realTimeMessageServiceProvider;
    this.shortcutsFactoryProvider = shortcutsFactoryProvider;
  }

  public static MembersInjector<LogoutClient> create(
      Provider<RealTimeMessageService> realTimeMessageServiceProvider,
      Provider<ShortcutsFactory> shortcutsFactoryProvider) {
    return new LogoutClient_MembersInjector(
        realTimeMessageServiceProvider, shortcutsFactoryProvider);
  }

  @Override
  public void injectMembers(LogoutClient instance) {
    // A null instance fails at once with a message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.realTimeMessageService = realTimeMessageServiceProvider.get();
    instance.shortcutsFactory = shortcutsFactoryProvider.get();
  }

  /**
   * Unlike injectMembers, the static helpers do no null check, so a null instance throws a plain
   * NullPointerException on assignment.
   */
  public static void injectRealTimeMessageService(
      LogoutClient instance, Provider<RealTimeMessageService> realTimeMessageServiceProvider) {
    instance.realTimeMessageService = realTimeMessageServiceProvider.get();
  }

  public static void injectShortcutsFactory(
      LogoutClient instance, Provider<ShortcutsFactory> shortcutsFactoryProvider) {
    instance.shortcutsFactory = shortcutsFactoryProvider.get();
  }
}
