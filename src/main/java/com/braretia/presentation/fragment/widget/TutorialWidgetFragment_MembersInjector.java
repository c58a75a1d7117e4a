/*
 * Fills the four injected fields of a TutorialWidgetFragment from Dagger providers. An injector
 * instance keeps the providers, and injectMembers asks each one for a value and assigns it
 * straight to the fragment's package-visible or protected field. The static per-field methods do
 * the same for one field, given the fragment and a provider. The fragment depends on all four
 * fields: show uses manager, trackerWidget and trackerManager, and open also uses navigator.
 */
package com.braretia.presentation.fragment.widget;

import com.braretia.presentation.navigation.Navigator;
import com.braretia.utils.analytics.TrackerManager;
import com.braretia.utils.analytics.TrackerWidget;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorialWidgetFragment_MembersInjector implements MembersInjector<TutorialWidgetFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<TutorialWidgetManager> managerProvider;

  private final Provider<TrackerWidget> trackerWidgetProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  public TutorialWidgetFragment_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<TutorialWidgetManager> managerProvider,
      Provider<TrackerWidget> trackerWidgetProvider,
      Provider<TrackerManager> trackerManagerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.managerProvider = managerProvider;
    this.trackerWidgetProvider = trackerWidgetProvider;
    this.trackerManagerProvider = trackerManagerProvider;
  }

  public static MembersInjector<TutorialWidgetFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<TutorialWidgetManager> managerProvider,
      Provider<TrackerWidget> trackerWidgetProvider,
      Provider<TrackerManager> trackerManagerProvider) {
    return new TutorialWidgetFragment_MembersInjector(
        navigatorProvider,
        managerProvider,
        trackerWidgetProvider,
        trackerManagerProvider);
  }

  @Override
  public void injectMembers(TutorialWidgetFragment instance) {
    // A null fragment is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order: navigator, manager, trackerWidget, trackerManager. If a
    // provider throws, the fields after it keep their previous values.
    instance.navigator = navigatorProvider.get();
    instance.manager = managerProvider.get();
    instance.trackerWidget = trackerWidgetProvider.get();
    instance.trackerManager = trackerManagerProvider.get();
  }

  /**
   * Each static helper takes a provider rather than a value, so every call asks it for a value.
   * Unlike injectMembers, none of them has a null check.
   */
  public static void injectNavigator(
      TutorialWidgetFragment instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectManager(
      TutorialWidgetFragment instance, Provider<TutorialWidgetManager> managerProvider) {
    instance.manager = managerProvider.get();
  }

  public static void injectTrackerWidget(
      TutorialWidgetFragment instance, Provider<TrackerWidget> trackerWidgetProvider) {
    instance.trackerWidget = trackerWidgetProvider.get();
  }

  public static void injectTrackerManager(
      TutorialWidgetFragment instance, Provider<TrackerManager> trackerManagerProvider) {
    instance.trackerManager = trackerManagerProvider.get();
  }
}
