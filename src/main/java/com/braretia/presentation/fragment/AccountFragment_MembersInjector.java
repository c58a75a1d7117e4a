/*
 * Fills AccountFragment's six injected fields from Dagger Providers. The constructor or create
 * stores one provider per field, and injectMembers calls get on each provider and assigns the
 * result. The fragment's onCreateView reads several of these fields, so injection has to happen
 * before it runs. The static inject methods each set a single field from a provider. Whether a
 * field gets a shared or a fresh object depends on the scope of the provider passed in.
 */
package com.braretia.presentation.fragment;

import com.braretia.infra.config.CustomConfigurationRule;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.presenter.OnAccountPresenterListener;
import com.braretia.utils.SharedPreferencesAuthentication;
import com.braretia.utils.analytics.TrackerManager;
import com.braretia.utils.analytics.TrackerWidget;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each provider is kept for the injector's lifetime and is asked again on every injectMembers
 * call.
 */
public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<OnAccountPresenterListener> presenterProvider;

  private final Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<CustomConfigurationRule> customConfigurationRuleProvider;

  private final Provider<TrackerWidget> trackerWidgetProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  public AccountFragment_MembersInjector(
      Provider<OnAccountPresenterListener> presenterProvider,
      Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<CustomConfigurationRule> customConfigurationRuleProvider,
      Provider<TrackerWidget> trackerWidgetProvider,
      Provider<TrackerManager> trackerManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesAuthenticationProvider = sharedPreferencesAuthenticationProvider;
    this.navigatorProvider = navigatorProvider;
    this.customConfigurationRuleProvider = customConfigurationRuleProvider;
    this.trackerWidgetProvider = trackerWidgetProvider;
    this.trackerManagerProvider = trackerManagerProvider;
  }

  /**
   * create only delegates to the constructor, returning the instance as the MembersInjector
   * interface.
   */
  public static MembersInjector<AccountFragment> create(
      Provider<OnAccountPresenterListener> presenterProvider,
      Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<CustomConfigurationRule> customConfigurationRuleProvider,
      Provider<TrackerWidget> trackerWidgetProvider,
      Provider<TrackerManager> trackerManagerProvider) {
    return new AccountFragment_MembersInjector(
        presenterProvider,
        sharedPreferencesAuthenticationProvider,
        navigatorProvider,
        customConfigurationRuleProvider,
        trackerWidgetProvider,
        trackerManagerProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    // A null instance fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order. If a provider throws, the earlier fields are already set
    // and the later ones keep their previous values.
    instance.presenter = presenterProvider.get();
    instance.sharedPreferencesAuthentication = sharedPreferencesAuthenticationProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.customConfigurationRule = customConfigurationRuleProvider.get();
    instance.trackerWidget = trackerWidgetProvider.get();
    instance.trackerManager = trackerManagerProvider.get();
  }

  /**
   * Each static helper takes a provider rather than a value and calls get once, setting just that
   * field without touching the others.
   */
  public static void injectPresenter(
      AccountFragment instance, Provider<OnAccountPresenterListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectSharedPreferencesAuthentication(
      AccountFragment instance, Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider) {
    instance.sharedPreferencesAuthentication = sharedPreferencesAuthenticationProvider.get();
  }

  public static void injectNavigator(
      AccountFragment instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectCustomConfigurationRule(
      AccountFragment instance, Provider<CustomConfigurationRule> customConfigurationRuleProvider) {
    instance.customConfigurationRule = customConfigurationRuleProvider.get();
  }

  public static void injectTrackerWidget(
      AccountFragment instance, Provider<TrackerWidget> trackerWidgetProvider) {
    instance.trackerWidget = trackerWidgetProvider.get();
  }

  public static void injectTrackerManager(
      AccountFragment instance, Provider<TrackerManager> trackerManagerProvider) {
    instance.trackerManager = trackerManagerProvider.get();
  }
}
