/*
 * Creates LoginPresenter instances. get calls the constructor with a fresh value from each of
 * eight providers, then runs the members injector on the new object to set its injected field,
 * shortcutsFactory. Construction must come first because field injection needs an existing
 * instance. Each call produces a new presenter.
 */
package com.braretia.presentation.presenter;

import android.content.Context;

import com.evnotra.commons.network.mqtt.RealTimeMessageService;
import com.braretia.data.client.InstallmentClient;
import com.braretia.data.client.login.LoginClient;
import com.braretia.infra.smartlock.SmartLockManager;
import com.braretia.observer.observables.CrashlyticsObserver;
import com.braretia.presentation.activity.LoginView;
import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  /**
   * Sets the field the constructor does not take; without it shortcutsFactory would stay null, and
   * didSuccessfulLogin would throw when creating shortcuts on API 25 and above.
   */
  private final MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  /**
   * Supplies the LoginView the presenter drives; the other providers map one-to-one to the
   * remaining constructor parameters.
   */
  private final Provider<LoginView> viewProvider;

  private final Provider<LoginClient> loginClientProvider;

  private final Provider<SmartLockManager> smartLockManagerProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<RealTimeMessageService> realTimeMessageServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<InstallmentClient> installmentClientProvider;

  private final Provider<CrashlyticsObserver> crashlyticsObserverProvider;

  /**
   * Providers are stored, not resolved, so nothing is fetched until get runs.
   */
  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector,
      Provider<LoginView> viewProvider,
      Provider<LoginClient> loginClientProvider,
      Provider<SmartLockManager> smartLockManagerProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RealTimeMessageService> realTimeMessageServiceProvider,
      Provider<Context> contextProvider,
      Provider<InstallmentClient> installmentClientProvider,
      Provider<CrashlyticsObserver> crashlyticsObserverProvider) {
    this.loginPresenterMembersInjector = loginPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.loginClientProvider = loginClientProvider;
    this.smartLockManagerProvider = smartLockManagerProvider;
    this.trackerManagerProvider = trackerManagerProvider;
    this.realTimeMessageServiceProvider = realTimeMessageServiceProvider;
    this.contextProvider = contextProvider;
    this.installmentClientProvider = installmentClientProvider;
    this.crashlyticsObserverProvider = crashlyticsObserverProvider;
  }

  @Override
  public LoginPresenter get() {
    // Arguments are passed by position in the order LoginPresenter's constructor declares them. If
    // that constructor changes, this call and the provider fields must change with it. The
    // injector helper applies member injection and returns the same instance.
    return MembersInjectors.injectMembers(
        loginPresenterMembersInjector,
        new LoginPresenter(
            viewProvider.get(),
            loginClientProvider.get(),
            smartLockManagerProvider.get(),
            trackerManagerProvider.get(),
            realTimeMessageServiceProvider.get(),
            contextProvider.get(),
            installmentClientProvider.get(),
            crashlyticsObserverProvider.get()));
  }

  /**
   * Static equivalent of the constructor, taking the injector and providers in the same order.
   */
  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector,
      Provider<LoginView> viewProvider,
      Provider<LoginClient> loginClientProvider,
      Provider<SmartLockManager> smartLockManagerProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RealTimeMessageService> realTimeMessageServiceProvider,
      Provider<Context> contextProvider,
      Provider<InstallmentClient> installmentClientProvider,
      Provider<CrashlyticsObserver> crashlyticsObserverProvider) {
    return new LoginPresenter_Factory(
        loginPresenterMembersInjector,
        viewProvider,
        loginClientProvider,
        smartLockManagerProvider,
        trackerManagerProvider,
        realTimeMessageServiceProvider,
        contextProvider,
        installmentClientProvider,
        crashlyticsObserverProvider);
  }
}
