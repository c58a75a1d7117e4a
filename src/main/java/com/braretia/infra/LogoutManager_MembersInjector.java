/*
 * Dagger members injector that fills LogoutManager's three @Inject fields from their providers,
 * writing them directly because the fields are package-visible. injectMembers sets all three at
 * once, and the static helpers set one field each.
 */
package com.braretia.infra;

import com.braretia.data.client.login.LogoutClient;
import com.braretia.infra.smartlock.SmartLockApi;
import com.braretia.presentation.presenter.Talk7OnWhatsApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoutManager_MembersInjector implements MembersInjector<LogoutManager> {
  private final Provider<LogoutClient> logoutClientProvider;
  private final Provider<SmartLockApi> smartLockApiProvider;
  private final Provider<Talk7OnWhatsApp> talk7OnWhatsAppProvider;

  public LogoutManager_MembersInjector(
      Provider<LogoutClient> logoutClientProvider,
      Provider<SmartLockApi> smartLockApiProvider,
      Provider<Talk7OnWhatsApp> talk7OnWhatsAppProvider) {
    this.logoutClientProvider = logoutClientProvider;
    this.smartLockApiProvider = smartLockApiProvider;
    this.talk7OnWhatsAppProvider = talk7OnWhatsAppProvider;
  }

  public static MembersInjector<LogoutManager> create(
      Provider<LogoutClient> logoutClientProvider,
      Provider<SmartLockApi> smartLockApiProvider,
      Provider<Talk7OnWhatsApp> talk7OnWhatsAppProvider) {
    return new LogoutManager_MembersInjector(
        logoutClientProvider, smartLockApiProvider, talk7OnWhatsAppProvider);
  }

  @Override
  public void injectMembers(LogoutManager instance) {
    // A null target is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets whatever its provider returns at call time; whether that is a shared
    // instance depends on the binding's scope.
    instance.logoutClient = logoutClientProvider.get();
    instance.smartLockApi = smartLockApiProvider.get();
    instance.talk7OnWhatsApp = talk7OnWhatsAppProvider.get();
  }

  /**
   * Sets only the logout client, leaving the other fields untouched.
   */
  public static void injectLogoutClient(
      LogoutManager instance, Provider<LogoutClient> logoutClientProvider) {
    instance.logoutClient = logoutClientProvider.get();
  }

  /**
   * Sets only the SmartLock dependency, leaving the other fields untouched.
   */
  public static void injectSmartLockApi(
      LogoutManager instance, Provider<SmartLockApi> smartLockApiProvider) {
    instance.smartLockApi = smartLockApiProvider.get();
  }

  /**
   * Sets only the WhatsApp presenter, leaving the other fields untouched.
   */
  public static void injectTalk7OnWhatsApp(
      LogoutManager instance, Provider<Talk7OnWhatsApp> talk7OnWhatsAppProvider) {
    instance.talk7OnWhatsApp = talk7OnWhatsAppProvider.get();
  }
}
