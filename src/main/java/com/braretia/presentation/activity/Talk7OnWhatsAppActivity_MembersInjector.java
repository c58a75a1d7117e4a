/*
 * Fills the activity's injected fields from five providers, including the navigator, remote config
 * and tracker fields it inherits. injectMembers calls get on a provider for each field it sets, so
 * a provider that creates new objects gives each field its own instance. The static methods set
 * one field each and leave the rest untouched.
 */
package com.braretia.presentation.activity;

import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.presenter.Talk7OnWhatsAppPresenter;
import com.braretia.utils.analytics.TrackerManager;
import com.braretia.utils.analytics.TrackerWidget;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Talk7OnWhatsAppActivity_MembersInjector implements MembersInjector<Talk7OnWhatsAppActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<Talk7OnWhatsAppPresenter> presenterProvider;

  private final Provider<TrackerWidget> trackerWidgetProvider;

  /**
   * Providers are stored, not resolved; nothing is fetched until injectMembers runs.
   */
  public Talk7OnWhatsAppActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<TrackerManager> trackerManagerProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<Talk7OnWhatsAppPresenter> presenterProvider, Provider<TrackerWidget> trackerWidgetProvider) {
    this.navigatorProvider = navigatorProvider;
    this.trackerManagerProvider = trackerManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.presenterProvider = presenterProvider;
    this.trackerWidgetProvider = trackerWidgetProvider;
  }

  public static MembersInjector<Talk7OnWhatsAppActivity> create(Provider<Navigator> navigatorProvider, Provider<TrackerManager> trackerManagerProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<Talk7OnWhatsAppPresenter> presenterProvider, Provider<TrackerWidget> trackerWidgetProvider) {
    return new Talk7OnWhatsAppActivity_MembersInjector(navigatorProvider, trackerManagerProvider, remoteConfigProvider, presenterProvider, trackerWidgetProvider);
  }

  @Override
  public void injectMembers(Talk7OnWhatsAppActivity instance) {
    // Rejects null up front with a clear message instead of failing at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
    ((BaseActivity) instance).trackerManager = trackerManagerProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
    instance.presenter = presenterProvider.get();
    instance.trackerManager = trackerManagerProvider.get();
    instance.trackerWidget = trackerWidgetProvider.get();
  }

  /**
   * Sets only the presenter from the given provider.
   */
  public static void injectPresenter(Talk7OnWhatsAppActivity instance, Provider<Talk7OnWhatsAppPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectTrackerManager(Talk7OnWhatsAppActivity instance, Provider<TrackerManager> trackerManagerProvider) {
    instance.trackerManager = trackerManagerProvider.get();
  }

  public static void injectTrackerWidget(Talk7OnWhatsAppActivity instance, Provider<TrackerWidget> trackerWidgetProvider) {
    instance.trackerWidget = trackerWidgetProvider.get();
  }
}
