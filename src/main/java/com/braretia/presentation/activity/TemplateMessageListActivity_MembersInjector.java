/*
 * Fills the injectable fields of a TemplateMessageListActivity from four providers that the
 * constructor stores. A caller gets the injector through create or the constructor, then calls
 * injectMembers once the activity exists. The static inject helpers each set one field from a
 * provider the caller passes in, with no injector instance needed. Each field receives whatever
 * the matching provider's get returns at that moment.
 */
package com.braretia.presentation.activity;

import com.facebook.react.ReactInstanceManager;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TemplateMessageListActivity_MembersInjector implements MembersInjector<TemplateMessageListActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<ReactInstanceManager> reactInstanceManagerProvider;

  public TemplateMessageListActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<ReactInstanceManager> reactInstanceManagerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.trackerManagerProvider = trackerManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.reactInstanceManagerProvider = reactInstanceManagerProvider;
  }

  /**
   * Static factory that passes the four providers to the constructor in the same order and sets up
   * nothing else.
   */
  public static MembersInjector<TemplateMessageListActivity> create(Provider<Navigator> navigatorProvider,
      Provider<TrackerManager> trackerManagerProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<ReactInstanceManager> reactInstanceManagerProvider) {
    return new TemplateMessageListActivity_MembersInjector(navigatorProvider, trackerManagerProvider, remoteConfigProvider, reactInstanceManagerProvider);
  }

  @Override
  public void injectMembers(TemplateMessageListActivity instance) {
    // A null activity is rejected with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseActivity) instance).navigator = navigatorProvider.get();
    ((BaseActivity) instance).trackerManager = trackerManagerProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
    instance.reactInstanceManager = reactInstanceManagerProvider.get();
    // Together with the two cast writes above, navigator and trackerManager are assigned twice.
    // The cast writes target the fields as declared in BaseActivity. These unqualified writes
    // reach whichever fields of those names TemplateMessageListActivity sees, and each write calls
    // get on its provider again.
    instance.navigator = navigatorProvider.get();
    instance.trackerManager = trackerManagerProvider.get();
  }

  /**
   * Sets only reactInstanceManager, with a single get call on the given provider; a null instance
   * raises NullPointerException on the field write.
   */
  public static void injectReactInstanceManager(TemplateMessageListActivity instance,
      Provider<ReactInstanceManager> reactInstanceManagerProvider) {
    instance.reactInstanceManager = reactInstanceManagerProvider.get();
  }

  public static void injectNavigator(TemplateMessageListActivity instance,
      Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectTrackerManager(TemplateMessageListActivity instance,
      Provider<TrackerManager> trackerManagerProvider) {
    instance.trackerManager = trackerManagerProvider.get();
  }
}
