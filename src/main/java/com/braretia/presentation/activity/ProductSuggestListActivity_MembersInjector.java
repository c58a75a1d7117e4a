/*
 * Fills the product suggestion activity's injected fields from five providers. create is a static
 * factory for the constructor. injectMembers rejects a null instance, then asks each provider once
 * per field. Navigator is asked twice: once for BaseActivity's field and once for the activity's
 * own field of the same name, so the two fields may hold different objects unless the provider is
 * scoped. The static inject methods each set a single field for callers that inject fields one at
 * a time.
 */
package com.braretia.presentation.activity;

import com.facebook.react.ReactInstanceManager;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.utils.SharedPreferencesProductSuggest;
import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductSuggestListActivity_MembersInjector implements MembersInjector<ProductSuggestListActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<SharedPreferencesProductSuggest> sharedPreferencesProductSuggestProvider;

  private final Provider<ReactInstanceManager> reactInstanceManagerProvider;

  public ProductSuggestListActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, 
      Provider<TrackerManager> trackerManagerProvider, 
      Provider<RemoteConfig> remoteConfigProvider, 
      Provider<SharedPreferencesProductSuggest> sharedPreferencesProductSuggestProvider, 
      Provider<ReactInstanceManager> reactInstanceManagerProvider) {  
      this.navigatorProvider = navigatorProvider;
      this.trackerManagerProvider = trackerManagerProvider;
      this.remoteConfigProvider = remoteConfigProvider;
      this.sharedPreferencesProductSuggestProvider = sharedPreferencesProductSuggestProvider;
      this.reactInstanceManagerProvider = reactInstanceManagerProvider;
  }

  public static MembersInjector<ProductSuggestListActivity> create(
      Provider<Navigator> navigatorProvider, 
      Provider<TrackerManager> trackerManagerProvider, 
      Provider<RemoteConfig> remoteConfigProvider, 
      Provider<SharedPreferencesProductSuggest> sharedPreferencesProductSuggestProvider, 
      Provider<ReactInstanceManager> reactInstanceManagerProvider) {  
      return new ProductSuggestListActivity_MembersInjector(navigatorProvider, trackerManagerProvider, remoteConfigProvider, sharedPreferencesProductSuggestProvider, reactInstanceManagerProvider);
  }

  @Override
  public void injectMembers(ProductSuggestListActivity instance) {  
    if (instance == null) {
      // A null instance fails here, before any provider is asked for a value.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((com.braretia.presentation.activity.BaseActivity) instance).navigator = navigatorProvider.get();
    // trackerManager and remoteConfig are not declared in ProductSuggestListActivity, so these
    // writes set inherited fields.
    instance.trackerManager = trackerManagerProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
    instance.sharedPreferencesProductSuggest = sharedPreferencesProductSuggestProvider.get();
    instance.reactInstanceManager = reactInstanceManagerProvider.get();
    // This field is the one onAppSelected, templateCartClicked and the error paths read.
    instance.navigator = navigatorProvider.get();
  }

  /**
   * Each provider get can return a different object from the one injectMembers received, unless
   * the provider is scoped.
   */
  public static void injectSharedPreferencesProductSuggest(ProductSuggestListActivity instance, Provider<SharedPreferencesProductSuggest> sharedPreferencesProductSuggestProvider) {
    instance.sharedPreferencesProductSuggest = sharedPreferencesProductSuggestProvider.get();
  }

  public static void injectReactInstanceManager(ProductSuggestListActivity instance, Provider<ReactInstanceManager> reactInstanceManagerProvider) {
    instance.reactInstanceManager = reactInstanceManagerProvider.get();
  }

  public static void injectNavigator(ProductSuggestListActivity instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
