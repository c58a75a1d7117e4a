/*
 * Fills the three dependency fields of a BootBroadcastReceiver from the Provider objects given at
 * construction, as a Dagger MembersInjector. create and the constructor only store the providers,
 * and nothing is fetched from them until injectMembers runs. injectMembers calls each provider's
 * get once per injection and writes the result straight into the receiver's fields. The static
 * inject methods set one field at a time from a provider the caller passes in.
 */
package com.braretia.broadcast;

import com.braretia.presentation.presenter.Talk7OnWhatsApp;
import com.braretia.utils.analytics.TrackerManager;
import com.braretia.utils.analytics.TrackerWidget;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootBroadcastReceiver_MembersInjector implements MembersInjector<BootBroadcastReceiver> {
  private final Provider<Talk7OnWhatsApp> talk7OnWhatsAppProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<TrackerWidget> trackerWidgetProvider;

  public BootBroadcastReceiver_MembersInjector(
      Provider<Talk7OnWhatsApp> talk7OnWhatsAppProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<TrackerWidget> trackerWidgetProvider) {  
    this.talk7OnWhatsAppProvider = talk7OnWhatsAppProvider;
    this.trackerManagerProvider = trackerManagerProvider;
    this.trackerWidgetProvider = trackerWidgetProvider;
  }

  public static MembersInjector<BootBroadcastReceiver> create(
      Provider<Talk7OnWhatsApp> talk7OnWhatsAppProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<TrackerWidget> trackerWidgetProvider) {    return new BootBroadcastReceiver_MembersInjector(talk7OnWhatsAppProvider, trackerManagerProvider, trackerWidgetProvider);
  }

  @Override
  public void injectMembers(BootBroadcastReceiver instance) {
    // A null target is rejected before any provider is asked, so a failed call leaves every
    // provider untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are queried in field order on each call. Whether two receivers share an object
    // depends on what each provider returns from get.
    instance.talk7OnWhatsApp = talk7OnWhatsAppProvider.get();
    instance.trackerManager = trackerManagerProvider.get();
    instance.trackerWidget = trackerWidgetProvider.get();
  }

  public static void injectTalk7OnWhatsApp(
      BootBroadcastReceiver instance, Provider<Talk7OnWhatsApp> talk7OnWhatsAppProvider) {
    instance.talk7OnWhatsApp = talk7OnWhatsAppProvider.get();
  }

  public static void injectTrackerManager(
      BootBroadcastReceiver instance, Provider<TrackerManager> trackerManagerProvider) {
    instance.trackerManager = trackerManagerProvider.get();
  }

  public static void injectTrackerWidget(
      BootBroadcastReceiver instance, Provider<TrackerWidget> trackerWidgetProvider) {
    instance.trackerWidget = trackerWidgetProvider.get();
  }
}
