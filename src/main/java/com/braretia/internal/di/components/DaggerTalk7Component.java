/*
 * Builds the application's dependency graph and hands it out. A Builder collects the module
 * objects, and the constructor then wires one Provider or MembersInjector per dependency in two
 * passes. The public methods either return objects from those providers or fill the fields of
 * objects the platform creates itself, such as activities, fragments, services and receivers.
 * Providers wrapped in DoubleCheck build once and return that same object on each later get(), so
 * everyone using this component shares the remote config, domain, navigator, tracker manager, MQTT
 * stack and React instance manager. Unwrapped providers build again on each get(). Talk7Module
 * must be set before build(); every other module falls back to a default instance.
 */
package com.braretia.internal.di.components;

import android.content.Context;

import com.evnotra.commons.model.Permission;
import com.evnotra.commons.network.BktcManager;
import com.evnotra.commons.network.RestAdapter;
import com.evnotra.commons.network.elytics.Elytics;
import com.evnotra.commons.network.mqtt.ExtendedMqttCallback;
import com.evnotra.commons.network.mqtt.MqttConnection;
import com.evnotra.commons.network.mqtt.RealTimeMessageService;
import com.evnotra.commons.network.mqtt.broadcast.MqttBroadcast;
import com.evnotra.commons.network.mqtt.broadcast.MqttBroadcastListener;
import com.evnotra.commons.network.mqtt.broadcast.MqttTopicBroadcastReceiver;
import com.evnotra.commons.network.mqtt.configuration.MqttConfigurationProvider;
import com.evnotra.commons.network.mqtt.configuration.MqttConfigurationService;
import com.evnotra.message.client.ConversationClient;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.braretia.analyzer.Elo7DayAnalyzer;
import com.braretia.analyzer.InstallmentAnalyzer;
import com.braretia.analyzer.ProductRegistrationAnalyzer;
import com.braretia.broadcast.BootBroadcastReceiver;
import com.braretia.broadcast.BootBroadcastReceiver_MembersInjector;
import com.braretia.data.broadcast.ProductSearchBroadcastReceiver;
import com.braretia.data.broadcast.SmsBroadcastReceiver;
import com.braretia.data.broadcast.SmsBroadcastReceiver_MembersInjector;
import com.braretia.data.client.DeviceClient;
import com.braretia.data.client.DeviceClient_MembersInjector;
import com.braretia.data.client.DirectSaleClient;
import com.braretia.data.client.InstallmentClient;
import com.braretia.data.client.InstallmentClient_Factory;
import com.braretia.data.client.MessageClient;
import com.braretia.data.client.MessageClient_MembersInjector;
import com.braretia.data.client.ProductClient;
import com.braretia.data.client.ProductClient_Factory;
import com.braretia.data.client.ProductRegistrationClient;
import com.braretia.data.client.ProductRegistrationClient_Factory;
import com.braretia.data.client.Talk7BetaClient;
import com.braretia.data.client.Talk7BetaClient_Factory;
import com.braretia.data.client.UserPhoneValidationClient;
import com.braretia.data.client.UserPhoneValidationClient_Factory;
import com.braretia.data.client.badge.BadgesClient;
import com.braretia.data.client.badge.BadgesClient_Factory;
import com.braretia.data.client.feature.BucketFeatureClient;
import com.braretia.data.client.feature.BucketFeatureClient_Factory;
import com.braretia.data.client.login.LoginClient;
import com.braretia.data.client.login.LogoutClient;
import com.braretia.data.client.login.LogoutClient_Factory;
import com.braretia.data.client.login.LogoutClient_MembersInjector;
import com.braretia.data.client.onboarding.Onboarding;
import com.braretia.data.client.onboarding.OnboardingClient;
import com.braretia.data.client.onboarding.OnboardingClient_Factory;
import com.braretia.data.client.onboarding.OnboardingService;
import com.braretia.data.client.onboarding.OnboardingStore;
import com.braretia.data.client.onboarding.Onboarding_Factory;
import com.braretia.data.client.service.DirectSaleService;
import com.braretia.data.client.service.SMSService;
import com.braretia.data.client.user.AccountClient;
import com.braretia.data.client.user.AccountClient_MembersInjector;
import com.braretia.data.repository.MessageListRepository;
import com.braretia.data.repository.ProductListRepository;
import com.braretia.data.repository.ProductListRepository_Factory;
import com.braretia.database.preferences.Talk7OnWhatsAppPreferences;
import com.braretia.database.preferences.Talk7OnWhatsAppPreferences_Factory;
import com.braretia.infra.AppVersion;
import com.braretia.infra.CookieManager;
import com.braretia.infra.CookieManager_Factory;
import com.braretia.infra.ImageCompressor;
import com.braretia.infra.LogoutManager;
import com.braretia.infra.LogoutManager_MembersInjector;
import com.braretia.infra.Talk7Config;
import com.braretia.infra.Talk7Domain;
import com.braretia.infra.VersionControl;
import com.braretia.infra.VersionControl_Factory;
import com.braretia.infra.browser.Browser;
import com.braretia.infra.compress.ImageCompress;
import com.braretia.infra.config.BucketManager;
import com.braretia.infra.config.BucketManager_Factory;
import com.braretia.infra.config.ConfigurableDataSharedPreference;
import com.braretia.infra.config.ConfigurableDataSharedPreference_Factory;
import com.braretia.infra.config.CustomConfigurationRule;
import com.braretia.infra.gcm.PushNotificationHelper;
import com.braretia.infra.gcm.PushNotificationHelper_Factory;
import com.braretia.infra.gcm.ReceiveFCMService;
import com.braretia.infra.gcm.ReceiveFCMService_MembersInjector;
import com.braretia.infra.gcm.RegistrationFCMService;
import com.braretia.infra.gcm.RegistrationFCMService_MembersInjector;
import com.braretia.infra.intent.deeplink.AppIndexingManager;
import com.braretia.infra.intent.deeplink.AppIndexingManager_MembersInjector;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.infra.remoteconfig.Talk7RemoteRequestValues;
import com.braretia.infra.remoteconfig.Talk7RemoteRequestValues_MembersInjector;
import com.braretia.infra.service.plugin.Talk7WidgetService;
import com.braretia.infra.service.plugin.Talk7WidgetService_MembersInjector;
import com.braretia.infra.smartlock.SmartLockApi;
import com.braretia.infra.smartlock.sms.PhoneVerificationSharedPreferences;
import com.braretia.infra.smartlock.sms.PhoneVerificationSharedPreferences_Factory;
import com.braretia.infra.smartlock.sms.SmsVerification;
import com.braretia.infra.smartlock.sms.SmsVerification_Factory;
import com.braretia.infra.system.ServiceWatcher;
import com.braretia.infra.system.ServiceWatcher_Factory;
import com.braretia.infra.system.SystemPermissions;
import com.braretia.infra.system.SystemPermissions_Factory;
import com.braretia.internal.di.modules.AdvertisementModule;
import com.braretia.internal.di.modules.AnalyzerModule;
import com.braretia.internal.di.modules.AnalyzerModule_InstallmentAnalyzerFactory;
import com.braretia.internal.di.modules.AnalyzerModule_ProvidesProductRegistrationAnalyzerFactory;
import com.braretia.internal.di.modules.BroadcastModule;
import com.braretia.internal.di.modules.BroadcastModule_ProvidesProductSearchBroadcastReceiverFactory;
import com.braretia.internal.di.modules.ClientModule;
import com.braretia.internal.di.modules.ClientModule_ProvideConversationClientFactory;
import com.braretia.internal.di.modules.ClientModule_ProvideMessageListRepositoryFactory;
import com.braretia.internal.di.modules.DomainModule;
import com.braretia.internal.di.modules.DomainModule_ProvidesTalk7ConfigFactory;
import com.braretia.internal.di.modules.ImageCompressModule;
import com.braretia.internal.di.modules.ImageCompressModule_ProvidesImageCompressFactory;
import com.braretia.internal.di.modules.MessageListModule;
import com.braretia.internal.di.modules.MessageListModule_ProvideListMessagePresenterFactory;
import com.braretia.internal.di.modules.MessageListModule_ProviderMessageListAdapterFactory;
import com.braretia.internal.di.modules.MessageListModule_ProvidesMessageListPresenterFactory;
import com.braretia.internal.di.modules.MessageListModule_ProvidesTutorialWidgetFragmentFactory;
import com.braretia.internal.di.modules.MqttModule;
import com.braretia.internal.di.modules.MqttModule_ProvidesConversationTopicMqttListenerFactory;
import com.braretia.internal.di.modules.MqttModule_ProvidesMqttBroadcastFactory;
import com.braretia.internal.di.modules.MqttModule_ProvidesMqttCallbackFactory;
import com.braretia.internal.di.modules.MqttModule_ProvidesMqttConfigurationProviderFactory;
import com.braretia.internal.di.modules.MqttModule_ProvidesMqttConfigurationServiceFactory;
import com.braretia.internal.di.modules.MqttModule_ProvidesMqttConnectionFactory;
import com.braretia.internal.di.modules.MqttModule_ProvidesMqttTopicSubscriberBroadcastReceiverFactory;
import com.braretia.internal.di.modules.MqttModule_ProvidesPushTopicMqttListenerFactory;
import com.braretia.internal.di.modules.MqttModule_ProvidesRealTimeMessageServiceFactory;
import com.braretia.internal.di.modules.ObserverModule;
import com.braretia.internal.di.modules.ObserverModule_ProvideCrashlyticsObserverFactory;
import com.braretia.internal.di.modules.ObserverModule_ProvideFirebaseObserverFactory;
import com.braretia.internal.di.modules.OnboardingModule;
import com.braretia.internal.di.modules.OnboardingModule_ProvidesOnboardingServiceFactory;
import com.braretia.internal.di.modules.PhoneValidationModule;
import com.braretia.internal.di.modules.ProductListModule;
import com.braretia.internal.di.modules.ProductListModule_ProvideProductListAdapterFactory;
import com.braretia.internal.di.modules.ProductListModule_ProvideProductListPresenterFactory;
import com.braretia.internal.di.modules.ReactNativeModule;
import com.braretia.internal.di.modules.ReactNativeModule_GetReactInstanceManagerFactory;
import com.braretia.internal.di.modules.ReactNativeModule_ProvidesAdvertisementEventsPackageFactory;
import com.braretia.internal.di.modules.ReactNativeModule_ProvidesCookieManagerPackageFactory;
import com.braretia.internal.di.modules.ReactNativeModule_ProvidesMainReactPackageFactory;
import com.braretia.internal.di.modules.ReactNativeModule_ProvidesProductSuggestPackageFactory;
import com.braretia.internal.di.modules.ReactNativeModule_ProvidesReactNavigatorFactory;
import com.braretia.internal.di.modules.ReactNativeModule_ProvidesReactTemplateMessageFactory;
import com.braretia.internal.di.modules.ReactNativeModule_ProvidesReactTemplateMessagePackageFactory;
import com.braretia.internal.di.modules.RestModule;
import com.braretia.internal.di.modules.RestModule_ProvideRestAdapterBuilderFactory;
import com.braretia.internal.di.modules.RestModule_ProvidesDirectSaleServiceFactory;
import com.braretia.internal.di.modules.RestModule_ProvidesSMSServiceFactory;
import com.braretia.internal.di.modules.Talk7Module;
import com.braretia.internal.di.modules.Talk7Module_ProvideOnAccountPresenterListenerFactory;
import com.braretia.internal.di.modules.Talk7Module_ProvidePermissionBuilderFactory;
import com.braretia.internal.di.modules.Talk7Module_ProviderContextFactory;
import com.braretia.internal.di.modules.Talk7Module_ProviderTalk7ApplicationFactory;
import com.braretia.internal.di.modules.Talk7Module_ProvidesAppVersionFactory;
import com.braretia.internal.di.modules.Talk7Module_ProvidesBktcManagerFactory;
import com.braretia.internal.di.modules.Talk7Module_ProvidesBrowserFactory;
import com.braretia.internal.di.modules.Talk7Module_ProvidesCustomConfigurationRuleFactory;
import com.braretia.internal.di.modules.Talk7Module_ProvidesFirebaseMessagingFactory;
import com.braretia.internal.di.modules.Talk7Module_ProvidesFirebaseRemoteConfigFactory;
import com.braretia.internal.di.modules.Talk7Module_ProvidesImageCompressFactory;
import com.braretia.internal.di.modules.Talk7Module_ProvidesNextStepsPresenterFactory;
import com.braretia.internal.di.modules.Talk7Module_ProvidesOnboardingStoreFactory;
import com.braretia.internal.di.modules.Talk7Module_ProvidesPathNavigationResolverFactory;
import com.braretia.internal.di.modules.Talk7Module_ProvidesRemoteConfigFactory;
import com.braretia.internal.di.modules.Talk7Module_ProvidesRestAdapterFactory;
import com.braretia.internal.di.modules.Talk7Module_ProvidesSharedPreferencesFeaturesFactory;
import com.braretia.internal.di.modules.Talk7Module_ProvidesSharedPreferencesProductSuggestFactory;
import com.braretia.internal.di.modules.Talk7Module_ProvidesShortcutFactoryFactory;
import com.braretia.internal.di.modules.Talk7Module_ProvidesSmartLockApiFactory;
import com.braretia.internal.di.modules.Talk7Module_ProvidesTalk7DomainFactory;
import com.braretia.internal.di.modules.Talk7Module_ProvidesTutorialWidgetManagerFactory;
import com.braretia.internal.di.modules.Talk7Module_ProvidesTutorialWidgetSharedPreferencesFactory;
import com.braretia.internal.di.modules.Talk7Module_ProvidesUrlUtilsFactory;
import com.braretia.internal.di.modules.Talk7Module_SharedPreferencesAuthenticationFactory;
import com.braretia.internal.di.modules.Talk7Module_SharedPreferencesNotificationInfoFactory;
import com.braretia.internal.di.modules.TrackerModule;
import com.braretia.internal.di.modules.TrackerModule_ProvidesElyticsFactory;
import com.braretia.internal.di.modules.TrackerModule_ProvidesElyticsTrackerSenderFactory;
import com.braretia.model.infra.Device;
import com.braretia.model.infra.Device_Factory;
import com.braretia.model.product.ProductStateList;
import com.braretia.observer.FirebaseObserver;
import com.braretia.observer.observables.CrashlyticsObserver;
import com.braretia.presentation.ForceUpdateActivity;
import com.braretia.presentation.ForceUpdateActivity_MembersInjector;
import com.braretia.presentation.ShortcutsFactory;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.Talk7Application_MembersInjector;
import com.braretia.presentation.activity.AccountActivity;
import com.braretia.presentation.activity.AccountActivity_MembersInjector;
import com.braretia.presentation.activity.BaseActivity;
import com.braretia.presentation.activity.BaseActivity_MembersInjector;
import com.braretia.presentation.activity.CollectionActivityDetailActivity;
import com.braretia.presentation.activity.CollectionActivityDetailActivity_MembersInjector;
import com.braretia.presentation.activity.ConfigurableDataActivity;
import com.braretia.presentation.activity.ConfigurableDataActivity_MembersInjector;
import com.braretia.presentation.activity.ConversationActivity;
import com.braretia.presentation.activity.ConversationActivity_MembersInjector;
import com.braretia.presentation.activity.DeepLinkActivity;
import com.braretia.presentation.activity.DeepLinkActivity_MembersInjector;
import com.braretia.presentation.activity.OrderListActivity;
import com.braretia.presentation.activity.OrderListActivity_MembersInjector;
import com.braretia.presentation.activity.PhoneValidationActivity;
import com.braretia.presentation.activity.PhoneValidationActivity_MembersInjector;
import com.braretia.presentation.activity.ProductListActivity;
import com.braretia.presentation.activity.ProductListActivity_MembersInjector;
import com.braretia.presentation.activity.ProductSuggestListActivity;
import com.braretia.presentation.activity.ProductSuggestListActivity_MembersInjector;
import com.braretia.presentation.activity.ProductSuggestListEmptyStateWebViewActivity;
import com.braretia.presentation.activity.ProductSuggestListEmptyStateWebViewActivity_MembersInjector;
import com.braretia.presentation.activity.Talk7BetaWebViewActivity;
import com.braretia.presentation.activity.Talk7BetaWebViewActivity_MembersInjector;
import com.braretia.presentation.activity.Talk7OnWhatsAppActivity;
import com.braretia.presentation.activity.Talk7OnWhatsAppActivity_MembersInjector;
import com.braretia.presentation.activity.TemplateMessageListActivity;
import com.braretia.presentation.activity.TemplateMessageListActivity_MembersInjector;
import com.braretia.presentation.activity.TermsWebViewActivity;
import com.braretia.presentation.activity.TermsWebViewActivity_MembersInjector;
import com.braretia.presentation.activity.WebViewActivity;
import com.braretia.presentation.activity.WebViewActivity_MembersInjector;
import com.braretia.presentation.activity.login.LoginVerificationActivity;
import com.braretia.presentation.activity.login.LoginVerificationActivity_MembersInjector;
import com.braretia.presentation.activity.login.LoginVerificationFragment;
import com.braretia.presentation.activity.login.LoginVerificationFragment_MembersInjector;
import com.braretia.presentation.activity.login.RecoveryPasswordActivity;
import com.braretia.presentation.activity.login.RecoveryPasswordActivity_MembersInjector;
import com.braretia.presentation.activity.message.MessageListActivity;
import com.braretia.presentation.activity.message.MessageListActivity_MembersInjector;
import com.braretia.presentation.activity.message.MessageListBackupActivity;
import com.braretia.presentation.activity.message.MessageListBackupActivity_MembersInjector;
import com.braretia.presentation.adapter.MessageListAdapter;
import com.braretia.presentation.adapter.ProductListAdapter;
import com.braretia.presentation.drawer.Talk7DrawerMenu;
import com.braretia.presentation.drawer.Talk7DrawerMenu_MembersInjector;
import com.braretia.presentation.fragment.AccountFragment;
import com.braretia.presentation.fragment.AccountFragment_MembersInjector;
import com.braretia.presentation.fragment.AdvertisementDialogFragment;
import com.braretia.presentation.fragment.AdvertisementDialogFragment_MembersInjector;
import com.braretia.presentation.fragment.AdvertisementDialogOnboarding;
import com.braretia.presentation.fragment.AdvertisementDialogOnboarding_MembersInjector;
import com.braretia.presentation.fragment.CollectionActivityDetailFragment;
import com.braretia.presentation.fragment.CollectionActivityDetailFragment_MembersInjector;
import com.braretia.presentation.fragment.CollectionsActivitiesFragment;
import com.braretia.presentation.fragment.CollectionsActivitiesFragment_MembersInjector;
import com.braretia.presentation.fragment.MessageListFragment;
import com.braretia.presentation.fragment.MessageListFragment_MembersInjector;
import com.braretia.presentation.fragment.OrderListFragment;
import com.braretia.presentation.fragment.OrderListFragment_MembersInjector;
import com.braretia.presentation.fragment.PhoneValidationFragment;
import com.braretia.presentation.fragment.PhoneValidationFragment_MembersInjector;
import com.braretia.presentation.fragment.ProductListFragment;
import com.braretia.presentation.fragment.ProductListFragment_MembersInjector;
import com.braretia.presentation.fragment.ProductSuggestListFragment;
import com.braretia.presentation.fragment.ProductSuggestListFragment_MembersInjector;
import com.braretia.presentation.fragment.TemplateMessageListFragment;
import com.braretia.presentation.fragment.TemplateMessageListFragment_MembersInjector;
import com.braretia.presentation.fragment.widget.TutorialWidgetFragment;
import com.braretia.presentation.fragment.widget.TutorialWidgetFragment_MembersInjector;
import com.braretia.presentation.fragment.widget.TutorialWidgetManager;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.navigation.Navigator_Factory;
import com.braretia.presentation.navigation.PathNavigationResolver;
import com.braretia.presentation.presenter.AccountPresenter;
import com.braretia.presentation.presenter.AccountPresenter_Factory;
import com.braretia.presentation.presenter.ListMessagePresenter;
import com.braretia.presentation.presenter.MessageListPresenter;
import com.braretia.presentation.presenter.OnAccountPresenterListener;
import com.braretia.presentation.presenter.ProductSearchPresenter;
import com.braretia.presentation.presenter.ProductSearchPresenter_Factory;
import com.braretia.presentation.presenter.ProductSuggestListFragmentPresenter;
import com.braretia.presentation.presenter.ProductSuggestListFragmentPresenter_Factory;
import com.braretia.presentation.presenter.ProductUploadPicturesPresenter;
import com.braretia.presentation.presenter.ProductUploadPicturesPresenter_Factory;
import com.braretia.presentation.presenter.ProductUploadSender_Factory;
import com.braretia.presentation.presenter.Talk7OnWhatsApp;
import com.braretia.presentation.presenter.Talk7OnWhatsAppPresenter;
import com.braretia.presentation.presenter.Talk7OnWhatsAppPresenter_Factory;
import com.braretia.presentation.presenter.Talk7OnWhatsApp_Factory;
import com.braretia.presentation.presenter.product.ProductListPresenter;
import com.braretia.presentation.productregistration.ChoosePicturesFragment;
import com.braretia.presentation.productregistration.ChoosePicturesFragment_MembersInjector;
import com.braretia.presentation.productregistration.JavaScriptEvents;
import com.braretia.presentation.productregistration.JavaScriptEvents_MembersInjector;
import com.braretia.presentation.productregistration.NextStepsFragment;
import com.braretia.presentation.productregistration.NextStepsFragment_MembersInjector;
import com.braretia.presentation.productregistration.NextStepsPresenter;
import com.braretia.presentation.productregistration.ProductAdvertisementWebViewActivity;
import com.braretia.presentation.productregistration.ProductAdvertisementWebViewActivity_MembersInjector;
import com.braretia.presentation.productregistration.ProductRegistrationActivity;
import com.braretia.presentation.productregistration.ProductRegistrationActivity_MembersInjector;
import com.braretia.presentation.productregistration.UploadPicturesFragment;
import com.braretia.presentation.productregistration.UploadPicturesFragment_MembersInjector;
import com.braretia.presentation.webview.url.HomeEvaluation;
import com.braretia.presentation.webview.url.HomeEvaluation_MembersInjector;
import com.braretia.utils.OnboardingSharedPreference;
import com.braretia.utils.OnboardingSharedPreference_Factory;
import com.braretia.utils.SharedPreferencesAuthentication;
import com.braretia.utils.SharedPreferencesFeatures;
import com.braretia.utils.SharedPreferencesNotification;
import com.braretia.utils.SharedPreferencesNotificationInfo;
import com.braretia.utils.SharedPreferencesNotification_Factory;
import com.braretia.utils.SharedPreferencesProductSuggest;
import com.braretia.utils.UrlHelper;
import com.braretia.utils.UrlHelper_MembersInjector;
import com.braretia.utils.analytics.TrackerManager;
import com.braretia.utils.analytics.TrackerManager_Factory;
import com.braretia.utils.analytics.TrackerSender;
import com.braretia.utils.analytics.TrackerWidget_Factory;
import com.braretia.utils.widget.TutorialWidgetSharedPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import java.util.Set;

import javax.inject.Provider;

/**
 * Implements Talk7Component. All of its state is the provider and injector fields below, which are
 * assigned only by the two initialize passes that run inside the constructor. Nothing reassigns
 * them afterwards, so one built component can be used for the life of the application.
 */
public final class DaggerTalk7Component implements Talk7Component {
  /**
   * Not wrapped in DoubleCheck, so each get() asks ObserverModule again; only the Talk7Application
   * injector receives it.
   */
  private Provider<CrashlyticsObserver> provideCrashlyticsObserverProvider;

  /**
   * Cached rule object that AccountFragment gets through its members injector.
   */
  private Provider<CustomConfigurationRule> providesCustomConfigurationRuleProvider;

  private Provider<DirectSaleService> providesDirectSaleServiceProvider;

  /**
   * Wired from the cached remote config and app version, but versionControl() builds its
   * VersionControl directly rather than calling this provider.
   */
  private Provider<VersionControl> versionControlProvider;

  /**
   * Cached after its first get(); read both by this provider chain and by versionControl().
   */
  private Provider<AppVersion> providesAppVersionProvider;

  /**
   * Cached; returned by sharedPreferencesFeatures() and handed to the drawer menu, so both see the
   * same object.
   */
  private Provider<SharedPreferencesFeatures> providesSharedPreferencesFeaturesProvider;

  /**
   * Cached notification-info preferences shared by TrackerManager, LogoutClient,
   * PushNotificationHelper and the sharedPreferencesNotificationInfo() accessor.
   */
  private Provider<SharedPreferencesNotificationInfo> sharedPreferencesNotificationInfoProvider;

  /**
   * Cached RemoteConfig built from the cached FirebaseRemoteConfig; it is the most widely shared
   * dependency here, feeding Talk7Config, the MQTT listeners and real-time service, Elytics, image
   * compression and most activity injectors.
   */
  private Provider<RemoteConfig> providesRemoteConfigProvider;

  /**
   * Not cached here; each get() asks Talk7Module for the application object, which React,
   * onboarding and WhatsApp preferences are built from.
   */
  private Provider<Talk7Application> providerTalk7ApplicationProvider;

  /**
   * Not cached here; each get() returns whatever Talk7Module supplies as the Context for
   * preference, permission and shortcut objects.
   */
  private Provider<Context> providerContextProvider;

  /**
   * Cached; built from a BucketManager and shared by every CookieManager and by
   * ConfigurableDataActivity.
   */
  private Provider<BktcManager> providesBktcManagerProvider;

  /**
   * Not cached, so each injector that takes it, and each cookieManager() call, gets its own
   * CookieManager, all backed by the one cached BktcManager.
   */
  private Provider<CookieManager> cookieManagerProvider;

  /**
   * Not cached; each get() asks RestModule for a builder based on the cached Talk7Domain, so
   * clients do not share one mutable builder through this provider unless RestModule returns the
   * same one.
   */
  private Provider<RestAdapter.Builder> provideRestAdapterBuilderProvider;

  /**
   * Cached domain derived from Talk7Config and configurable data preferences; the first instance
   * built is the one returned to every later caller.
   */
  private Provider<Talk7Domain> providesTalk7DomainProvider;

  /**
   * Cached real-time service on top of the cached MQTT connection; Talk7Application, LogoutClient
   * and the MQTT topic receiver all receive this same object.
   */
  private Provider<RealTimeMessageService> providesRealTimeMessageServiceProvider;

  private Provider<SharedPreferencesProductSuggest> providesSharedPreferencesProductSuggestProvider;

  /**
   * Not cached; each get() asks Talk7Module again, and it is the authentication preference used by
   * navigation, tracking, logout, device and account code.
   */
  private Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider;

  /**
   * Cached navigator, shared by nearly every activity and fragment injector as well as by the
   * browser and React navigator package.
   */
  private Provider<Navigator> navigatorProvider;

  /**
   * Not cached here, so the accessor and both product presenters each obtain the module's result
   * separately.
   */
  private Provider<ProductSearchBroadcastReceiver> providesProductSearchBroadcastReceiverProvider;

  private Provider<SMSService> providesSMSServiceProvider;

  private Provider<PathNavigationResolver> providesPathNavigationResolverProvider;

  /**
   * Cached; it is the root of the chain FirebaseRemoteConfig to RemoteConfig to Talk7Config to
   * Talk7Domain.
   */
  private Provider<FirebaseRemoteConfig> providesFirebaseRemoteConfigProvider;

  private Provider<Talk7Config> providesTalk7ConfigProvider;

  /**
   * Cached ImageCompressor, distinct in type from the ImageCompress held by
   * providesImageCompressProvider2, which wraps it.
   */
  private Provider<ImageCompressor> providesImageCompressProvider;

  private Provider<MessageListRepository> provideMessageListRepositoryProvider;

  private Provider<SharedPreferencesNotification> sharedPreferencesNotificationProvider;

  private Provider<PhoneVerificationSharedPreferences> phoneVerificationSharedPreferencesProvider;

  private Provider<ServiceWatcher> serviceWatcherProvider;

  private Provider<SystemPermissions> systemPermissionsProvider;

  private Provider<Talk7OnWhatsAppPreferences> talk7OnWhatsAppPreferencesProvider;

  private Provider<Device> deviceProvider;

  private Provider<LogoutClient> logoutClientProvider;

  private Provider<InstallmentClient> installmentClientProvider;

  private Provider<BucketFeatureClient> bucketFeatureClientProvider;

  private Provider<FirebaseObserver> provideFirebaseObserverProvider;

  /**
   * Cached receiver built once from the real-time service and given to Talk7Application.
   */
  private Provider<MqttTopicBroadcastReceiver> providesMqttTopicSubscriberBroadcastReceiverProvider;

  /**
   * Not cached; each get() builds a RestAdapter from the builder provider and the domain, used by
   * bucket, installment and badge clients.
   */
  private Provider<RestAdapter> providesRestAdapterProvider;

  private Provider<BadgesClient> badgesClientProvider;

  private MembersInjector<ReceiveFCMService> receiveFCMServiceMembersInjector;

  /**
   * Per-get ImageCompress built from remote config and the cached ImageCompressor; the upload
   * sender consumes it.
   */
  private Provider<ImageCompress> providesImageCompressProvider2;

  private Provider<ReactPackage> providesMainReactPackageProvider;

  private Provider<ReactPackage> providesReactNavigatorProvider;

  private Provider<ReactPackage> providesReactTemplateMessageProvider;

  private Provider<ReactPackage> providesProductSuggestPackageProvider;

  private Provider<ReactPackage> providesCookieManagerPackageProvider;

  private Provider<ReactPackage> providesReactTemplateMessagePackageProvider;

  private Provider<ReactPackage> providesAdvertisementEventsPackageProvider;

  private Provider<ProductClient> productClientProvider;

  private Provider<ProductListRepository> productListRepositoryProvider;

  /**
   * Set of seven React packages, recomputed from its member providers on each get(), but read only
   * once, when the cached React instance manager is first built.
   */
  private Provider<Set<ReactPackage>> setOfReactPackageProvider;

  private Provider<ConversationClient> provideConversationClientProvider;

  private Provider<Elytics> providesElyticsProvider;

  private Provider<TrackerSender> providesElyticsTrackerSenderProvider;

  /**
   * Set holding the single Elytics tracker sender, which TrackerManager receives.
   */
  private Provider<Set<TrackerSender>> setOfTrackerSenderProvider;

  private Provider<MqttBroadcastListener> providesPushTopicMqttListenerProvider;

  private Provider<MqttBroadcastListener> providesConversationTopicMqttListenerProvider;

  /**
   * Set of the two cached MQTT broadcast listeners, for push topics and conversation topics.
   */
  private Provider<Set<MqttBroadcastListener>> setOfMqttBroadcastListenerProvider;

  private Provider<MqttBroadcast> providesMqttBroadcastProvider;

  private Provider<MqttConfigurationService> providesMqttConfigurationServiceProvider;

  private Provider<MqttConfigurationProvider> providesMqttConfigurationProvider;

  /**
   * Cached connection combining the MQTT configuration provider with the callback that routes
   * messages to the broadcast listeners.
   */
  private Provider<MqttConnection> providesMqttConnectionProvider;

  private Provider<NextStepsPresenter> providesNextStepsPresenterProvider;

  private Provider<ExtendedMqttCallback> providesMqttCallbackProvider;

  private Provider<ProductRegistrationAnalyzer> providesProductRegistrationAnalyzerProvider;

  private Provider<InstallmentAnalyzer> installmentAnalyzerProvider;

  private Provider<Browser> providesBrowserProvider;

  private Provider<AccountPresenter> accountPresenterProvider;

  private Provider<Permission.Builder> providePermissionBuilderProvider;

  private Provider<UserPhoneValidationClient> userPhoneValidationClientProvider;

  private Provider<ConfigurableDataSharedPreference> configurableDataSharedPreferenceProvider;

  private Provider<Onboarding> onboardingProvider;

  private Provider<OnAccountPresenterListener> provideOnAccountPresenterListenerProvider;

  private Provider<ShortcutsFactory> providesShortcutFactoryProvider;

  private Provider<Talk7OnWhatsApp> talk7OnWhatsAppProvider;

  private Provider<Talk7OnWhatsAppPresenter> talk7OnWhatsAppPresenterProvider;

  private Provider<UrlHelper> providesUrlUtilsProvider;

  private Provider<ProductUploadPicturesPresenter> productUploadPicturesPresenterProvider;

  private MembersInjector<JavaScriptEvents> javaScriptEventsMembersInjector;

  private Provider<SmartLockApi> providesSmartLockApiProvider;

  private Provider<SmsVerification> smsVerificationProvider;

  /**
   * Cached React instance manager, so every screen injecting it shares one React runtime built
   * from the seven-package set.
   */
  private Provider<ReactInstanceManager> getReactInstanceManagerProvider;

  private Provider<OnboardingClient> onboardingClientProvider;

  private Provider<OnboardingStore> providesOnboardingStoreProvider;

  private Provider<ProductSearchPresenter> productSearchPresenterProvider;

  private Provider<TutorialWidgetFragment> providesTutorialWidgetFragmentProvider;

  private Provider<MessageListPresenter> providesMessageListPresenterProvider;

  private Provider<ListMessagePresenter> provideListMessagePresenterProvider;

  private Provider<MessageListAdapter> providerMessageListAdapterProvider;

  private Provider<ProductSuggestListFragmentPresenter> productSuggestListFragmentPresenterProvider;

  private Provider<ProductListPresenter> provideProductListPresenterProvider;

  private Provider<ProductListAdapter> provideProductListAdapterProvider;

  /**
   * Member injectors such as this one fill the injectable fields of an object the platform
   * created; each is used by exactly one inject overload below.
   */
  private MembersInjector<AccountActivity> accountActivityMembersInjector;

  private MembersInjector<AccountClient> accountClientMembersInjector;

  private MembersInjector<AccountFragment> accountFragmentMembersInjector;

  private MembersInjector<AdvertisementDialogFragment> advertisementDialogFragmentMembersInjector;

  private MembersInjector<AdvertisementDialogOnboarding> advertisementDialogOnboardingMembersInjector;

  private MembersInjector<AppIndexingManager> appIndexingManagerMembersInjector;

  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private MembersInjector<BootBroadcastReceiver> bootBroadcastReceiverMembersInjector;

  private Provider<BucketManager> bucketManagerProvider;

  private MembersInjector<ChoosePicturesFragment> choosePicturesFragmentMembersInjector;

  private MembersInjector<CollectionActivityDetailActivity> collectionActivityDetailActivityMembersInjector;

  private MembersInjector<CollectionActivityDetailFragment> collectionActivityDetailFragmentMembersInjector;

  private MembersInjector<CollectionsActivitiesFragment> collectionsActivitiesFragmentMembersInjector;

  private MembersInjector<ConfigurableDataActivity> configurableDataActivityMembersInjector;

  private MembersInjector<ConversationActivity> conversationActivityMembersInjector;

  private MembersInjector<DeepLinkActivity> deepLinkActivityMembersInjector;

  private MembersInjector<DeviceClient> deviceClientMembersInjector;

  private MembersInjector<ForceUpdateActivity> forceUpdateActivityMembersInjector;

  private MembersInjector<HomeEvaluation> homeEvaluationMembersInjector;

  private MembersInjector<LoginVerificationActivity> loginVerificationActivityMembersInjector;

  private MembersInjector<LoginVerificationFragment> loginVerificationFragmentMembersInjector;

  private MembersInjector<LogoutClient> logoutClientMembersInjector;

  private MembersInjector<LogoutManager> logoutManagerMembersInjector;

  private MembersInjector<MessageClient> messageClientMembersInjector;

  private MembersInjector<MessageListActivity> messageListActivityMembersInjector;

  private MembersInjector<MessageListBackupActivity> messageListBackupActivityMembersInjector;

  private MembersInjector<MessageListFragment> messageListFragmentMembersInjector;

  private MembersInjector<NextStepsFragment> nextStepsFragmentMembersInjector;

  private Provider<OnboardingSharedPreference> onboardingSharedPreferenceProvider;

  private MembersInjector<OrderListActivity> orderListActivityMembersInjector;

  private MembersInjector<OrderListFragment> orderListFragmentMembersInjector;

  private MembersInjector<PhoneValidationActivity> phoneValidationActivityMembersInjector;

  private MembersInjector<PhoneValidationFragment> phoneValidationFragmentMembersInjector;

  private MembersInjector<ProductAdvertisementWebViewActivity> productAdvertisementWebViewActivityMembersInjector;

  private MembersInjector<ProductListActivity> productListActivityMembersInjector;

  private MembersInjector<ProductListFragment> productListFragmentMembersInjector;

  private MembersInjector<ProductRegistrationActivity> productRegistrationActivityMembersInjector;

  private Provider<ProductRegistrationClient> productRegistrationClientProvider;

  private MembersInjector<ProductSuggestListActivity> productSuggestListActivityMembersInjector;

  private MembersInjector<ProductSuggestListEmptyStateWebViewActivity> productSuggestListEmptyStateWebViewActivityMembersInjector;

  private MembersInjector<ProductSuggestListFragment> productSuggestListFragmentMembersInjector;

  private Provider productUploadSenderProvider;

  private Provider<FirebaseMessaging> providesFirebaseMessagingProvider;

  private Provider<OnboardingService> providesOnboardingServiceProvider;

  private Provider<TutorialWidgetManager> providesTutorialWidgetManagerProvider;

  private Provider<TutorialWidgetSharedPreferences> providesTutorialWidgetSharedPreferencesProvider;

  private Provider<PushNotificationHelper> pushNotificationHelperProvider;

  private MembersInjector<RecoveryPasswordActivity> recoveryPasswordActivityMembersInjector;

  private MembersInjector<RegistrationFCMService> registrationFCMServiceMembersInjector;

  private MembersInjector<SmsBroadcastReceiver> smsBroadcastReceiverMembersInjector;

  private MembersInjector<Talk7Application> talk7ApplicationMembersInjector;

  private Provider<Talk7BetaClient> talk7BetaClientProvider;

  private MembersInjector<Talk7BetaWebViewActivity> talk7BetaWebViewActivityMembersInjector;

  private MembersInjector<Talk7DrawerMenu> talk7DrawerMenuMembersInjector;

  private MembersInjector<Talk7OnWhatsAppActivity> talk7OnWhatsAppActivityMembersInjector;

  private MembersInjector<Talk7RemoteRequestValues> talk7RemoteRequestValuesMembersInjector;

  private MembersInjector<Talk7WidgetService> talk7WidgetServiceMembersInjector;

  private MembersInjector<TemplateMessageListActivity> templateMessageListActivityMembersInjector;

  private MembersInjector<TemplateMessageListFragment> templateMessageListFragmentMembersInjector;

  private MembersInjector<TermsWebViewActivity> termsWebViewActivityMembersInjector;

  /**
   * Cached TrackerManager shared by all analytics callers; it takes the sender set plus
   * authentication and notification-info preferences.
   */
  private Provider<TrackerManager> trackerManagerProvider;

  private MembersInjector<TutorialWidgetFragment> tutorialWidgetFragmentMembersInjector;

  private MembersInjector<UploadPicturesFragment> uploadPicturesFragmentMembersInjector;

  private MembersInjector<UrlHelper> urlHelperMembersInjector;

  private MembersInjector<WebViewActivity> webViewActivityMembersInjector;

  /**
   * Only Builder.build() calls this, after every module field is non-null, so the factories below
   * never receive a null module.
   */
  private DaggerTalk7Component(Builder builder) {
    // Must run first: initialize2 reads many fields this pass assigns, such as navigatorProvider,
    // trackerManagerProvider and productListRepositoryProvider.
    initialize(builder);
    // Finishes the wiring; after it returns, every provider and injector field has been assigned.
    initialize2(builder);
  }

  /**
   * Starts with no modules set; callers must still supply talk7Module or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns providers in dependency order. Each create() call captures the provider objects it is
   * handed at that moment, so a field must be assigned before any later statement passes it on;
   * passing it earlier would bake a null into the factory and fail only when get() is first
   * called.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Cached so that every RemoteConfig consumer works against one FirebaseRemoteConfig instance.
    this.providesFirebaseRemoteConfigProvider =
        DoubleCheck.provider(
            Talk7Module_ProvidesFirebaseRemoteConfigFactory.create(builder.talk7Module));

    // Wraps the Firebase instance; many of the providers below depend on this field, so it is
    // assigned before any of them.
    this.providesRemoteConfigProvider =
        DoubleCheck.provider(
            Talk7Module_ProvidesRemoteConfigFactory.create(
                builder.talk7Module, providesFirebaseRemoteConfigProvider));

    // Talk7Config is read from the remote config once and cached; talk7Config() returns this same
    // instance.
    this.providesTalk7ConfigProvider =
        DoubleCheck.provider(
            DomainModule_ProvidesTalk7ConfigFactory.create(
                builder.domainModule, providesRemoteConfigProvider));

    // Unwrapped, so the application object is requested from Talk7Module on every get().
    this.providerTalk7ApplicationProvider =
        Talk7Module_ProviderTalk7ApplicationFactory.create(builder.talk7Module);

    this.providerContextProvider =
        Talk7Module_ProviderContextFactory.create(builder.talk7Module);

    // Built fresh per get() from the context; both the domain and the bucket manager depend on it.
    this.configurableDataSharedPreferenceProvider =
        ConfigurableDataSharedPreference_Factory.create(providerContextProvider);

    // Needs the cached config and the configurable-data preference; caching means later preference
    // changes only matter if Talk7Domain itself re-reads them.
    this.providesTalk7DomainProvider =
        DoubleCheck.provider(
            Talk7Module_ProvidesTalk7DomainFactory.create(
                builder.talk7Module,
                providesTalk7ConfigProvider,
                configurableDataSharedPreferenceProvider));

    // Cached; AppVersion comes from Talk7Module once.
    this.providesAppVersionProvider =
        DoubleCheck.provider(Talk7Module_ProvidesAppVersionFactory.create(builder.talk7Module));

    // Combines the remote config and app version.
    this.versionControlProvider =
        VersionControl_Factory.create(providesRemoteConfigProvider, providesAppVersionProvider);

    this.providesSharedPreferencesFeaturesProvider =
        DoubleCheck.provider(
            Talk7Module_ProvidesSharedPreferencesFeaturesFactory.create(builder.talk7Module));

    this.sharedPreferencesNotificationInfoProvider =
        DoubleCheck.provider(
            Talk7Module_SharedPreferencesNotificationInfoFactory.create(builder.talk7Module));

    // Unwrapped; its only consumer in this wiring is the cached BktcManager, so in practice it is
    // built once.
    this.bucketManagerProvider =
        BucketManager_Factory.create(configurableDataSharedPreferenceProvider);

    // Cached, so cookie handling everywhere uses one BktcManager even though CookieManager itself
    // is not cached.
    this.providesBktcManagerProvider =
        DoubleCheck.provider(
            Talk7Module_ProvidesBktcManagerFactory.create(
                builder.talk7Module, bucketManagerProvider));

    // Each get() makes a new CookieManager from the current context and the shared BktcManager.
    this.cookieManagerProvider =
        CookieManager_Factory.create(providerContextProvider, providesBktcManagerProvider);

    this.sharedPreferencesAuthenticationProvider =
        Talk7Module_SharedPreferencesAuthenticationFactory.create(builder.talk7Module);

    // Cached navigator depending on the domain and authentication preferences; assigned before the
    // browser, member injectors and React navigator package that capture it.
    this.navigatorProvider =
        DoubleCheck.provider(
            Navigator_Factory.create(providesTalk7DomainProvider, sharedPreferencesAuthenticationProvider));

    // Needs the domain, so it comes after providesTalk7DomainProvider; the MQTT configuration
    // service, SMS, onboarding, direct sale and REST clients are built from it.
    this.provideRestAdapterBuilderProvider =
        RestModule_ProvideRestAdapterBuilderFactory.create(
            builder.restModule, providesTalk7DomainProvider);

    // Start of the MQTT chain: configuration service, then configuration provider, then the
    // connection, and finally the real-time service.
    this.providesMqttConfigurationServiceProvider =
        DoubleCheck.provider(
            MqttModule_ProvidesMqttConfigurationServiceFactory.create(
                builder.mqttModule, provideRestAdapterBuilderProvider));

    // Cached configuration provider that reads through the cached configuration service.
    this.providesMqttConfigurationProvider =
        DoubleCheck.provider(
            MqttModule_ProvidesMqttConfigurationProviderFactory.create(
                builder.mqttModule, providesMqttConfigurationServiceProvider));

    // Push-topic listener depends on remote config; cached so the listener set always contains
    // this same object.
    this.providesPushTopicMqttListenerProvider =
        DoubleCheck.provider(
            MqttModule_ProvidesPushTopicMqttListenerFactory.create(
                builder.mqttModule, providesRemoteConfigProvider));

    // Conversation-topic listener needs only the module and is cached as well.
    this.providesConversationTopicMqttListenerProvider =
        DoubleCheck.provider(
            MqttModule_ProvidesConversationTopicMqttListenerFactory.create(
                builder.mqttModule));

    // The arguments (2, 0) declare two single-element providers and no collection providers; on
    // get() the set calls both, and since both are cached the set holds the same two listeners
    // each time.
    this.setOfMqttBroadcastListenerProvider =
        SetFactory.<MqttBroadcastListener>builder(2, 0)
            .addProvider(providesPushTopicMqttListenerProvider)
            .addProvider(providesConversationTopicMqttListenerProvider)
            .build();

    // Cached broadcast that receives the listener set once, at its first get().
    this.providesMqttBroadcastProvider =
        DoubleCheck.provider(
            MqttModule_ProvidesMqttBroadcastFactory.create(
                builder.mqttModule, setOfMqttBroadcastListenerProvider));

    // Callback built from the broadcast, so incoming MQTT messages reach the two listeners through
    // it.
    this.providesMqttCallbackProvider =
        DoubleCheck.provider(
            MqttModule_ProvidesMqttCallbackFactory.create(
                builder.mqttModule, providesMqttBroadcastProvider));

    // Needs both the configuration provider and the callback, so it must follow them.
    this.providesMqttConnectionProvider =
        DoubleCheck.provider(
            MqttModule_ProvidesMqttConnectionFactory.create(
                builder.mqttModule,
                providesMqttConfigurationProvider,
                providesMqttCallbackProvider));

    // Cached service over the one MQTT connection, also reading remote config.
    this.providesRealTimeMessageServiceProvider =
        DoubleCheck.provider(
            MqttModule_ProvidesRealTimeMessageServiceFactory.create(
                builder.mqttModule,
                providesMqttConnectionProvider,
                providesRemoteConfigProvider));

    this.providesSharedPreferencesProductSuggestProvider =
        DoubleCheck.provider(
            Talk7Module_ProvidesSharedPreferencesProductSuggestFactory.create(
                builder.talk7Module));

    // No dependencies beyond BroadcastModule; not cached here.
    this.providesProductSearchBroadcastReceiverProvider =
        BroadcastModule_ProvidesProductSearchBroadcastReceiverFactory.create(builder.broadcastModule);

    // Elytics is built per get() from remote config; in practice TrackerManager is cached, so the
    // set feeding it is read once.
    this.providesElyticsProvider =
        TrackerModule_ProvidesElyticsFactory.create(builder.trackerModule, providesRemoteConfigProvider);

    this.providesElyticsTrackerSenderProvider =
        TrackerModule_ProvidesElyticsTrackerSenderFactory.create(
            builder.trackerModule, providesElyticsProvider);

    // The arguments (1, 0) declare one single-element provider and no collection providers, so the
    // set holds just the Elytics sender.
    this.setOfTrackerSenderProvider =
        SetFactory.<TrackerSender>builder(1, 0)
            .addProvider(providesElyticsTrackerSenderProvider)
            .build();

    // Cached so that every screen logs through one TrackerManager holding the sender set and both
    // preference objects.
    this.trackerManagerProvider =
        DoubleCheck.provider(
            TrackerManager_Factory.create(
                setOfTrackerSenderProvider,
                sharedPreferencesAuthenticationProvider,
                sharedPreferencesNotificationInfoProvider));

    // Cached FirebaseMessaging from Talk7Module, returned by firebaseMessaging().
    this.providesFirebaseMessagingProvider =
        DoubleCheck.provider(
            Talk7Module_ProvidesFirebaseMessagingFactory.create(builder.talk7Module));

    // Unwrapped; each get() makes the Smart Lock API object from the context again. It is used by
    // logout and SMS verification.
    this.providesSmartLockApiProvider =
        Talk7Module_ProvidesSmartLockApiFactory.create(builder.talk7Module, providerContextProvider);

    // SMS service built from the REST adapter builder; the phone validation client takes it.
    this.providesSMSServiceProvider =
        RestModule_ProvidesSMSServiceFactory.create(builder.restModule, provideRestAdapterBuilderProvider);

    // Not cached; MessageListPresenter and messageListRepository() each obtain the module's result
    // separately.
    this.provideMessageListRepositoryProvider =
        ClientModule_ProvideMessageListRepositoryFactory.create(builder.clientModule);

    // Onboarding service depends on both the domain and the REST builder.
    this.providesOnboardingServiceProvider =
        OnboardingModule_ProvidesOnboardingServiceFactory.create(
            builder.onboardingModule, providesTalk7DomainProvider, provideRestAdapterBuilderProvider);

    // Preference object keyed to the application, new per get().
    this.onboardingSharedPreferenceProvider =
        OnboardingSharedPreference_Factory.create(providerTalk7ApplicationProvider);

    // Cached store wrapping the onboarding preference; Onboarding reads it through this provider.
    this.providesOnboardingStoreProvider =
        DoubleCheck.provider(
            Talk7Module_ProvidesOnboardingStoreFactory.create(
                builder.talk7Module, onboardingSharedPreferenceProvider));

    this.providesDirectSaleServiceProvider =
        RestModule_ProvidesDirectSaleServiceFactory.create(
            builder.restModule, provideRestAdapterBuilderProvider);

    // Cached analyzer, shared by the drawer menu and installmentAnalyzer().
    this.installmentAnalyzerProvider =
        DoubleCheck.provider(
            AnalyzerModule_InstallmentAnalyzerFactory.create(builder.analyzerModule));

    // Cached shortcuts factory, shared by LogoutClient and shortcutsFactory().
    this.providesShortcutFactoryProvider =
        DoubleCheck.provider(
            Talk7Module_ProvidesShortcutFactoryFactory.create(
                builder.talk7Module, providerContextProvider));

    // Navigator, tracker manager and remote config are the same three leading arguments given to
    // most activity injectors that follow.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            navigatorProvider, trackerManagerProvider, providesRemoteConfigProvider);

    // Not cached; each injected ConversationActivity asks ClientModule for its ConversationClient.
    this.provideConversationClientProvider =
        ClientModule_ProvideConversationClientFactory.create(builder.clientModule);

    this.sharedPreferencesNotificationProvider =
        SharedPreferencesNotification_Factory.create(providerContextProvider);

    // Cached browser built around the navigator; conversation and empty-state screens share it.
    this.providesBrowserProvider =
        DoubleCheck.provider(Talk7Module_ProvidesBrowserFactory.create(builder.talk7Module, navigatorProvider));

    // Conversation screens get the three base dependencies plus the conversation client,
    // notification preferences, a new CookieManager and the shared browser.
    this.conversationActivityMembersInjector =
        ConversationActivity_MembersInjector.create(
            navigatorProvider,
            trackerManagerProvider,
            providesRemoteConfigProvider,
            provideConversationClientProvider,
            sharedPreferencesNotificationProvider,
            cookieManagerProvider,
            providesBrowserProvider);

    // TrackerWidget_Factory.create() takes no providers, so widget trackers need no other
    // dependency; the drawer also gets preferences, context and the installment analyzer.
    this.talk7DrawerMenuMembersInjector =
        Talk7DrawerMenu_MembersInjector.create(
            navigatorProvider,
            sharedPreferencesAuthenticationProvider,
            providesSharedPreferencesProductSuggestProvider,
            providesSharedPreferencesFeaturesProvider,
            providerContextProvider,
            trackerManagerProvider,
            TrackerWidget_Factory.create(),
            installmentAnalyzerProvider);

    // Unwrapped resolver based on the domain; web view, deep link and collection screens take it.
    this.providesPathNavigationResolverProvider =
        Talk7Module_ProvidesPathNavigationResolverFactory.create(
            builder.talk7Module, providesTalk7DomainProvider);

    this.orderListActivityMembersInjector =
        OrderListActivity_MembersInjector.create(
            navigatorProvider,
            trackerManagerProvider,
            providesRemoteConfigProvider,
            providesTalk7DomainProvider,
            providesPathNavigationResolverProvider);

    this.appIndexingManagerMembersInjector =
        AppIndexingManager_MembersInjector.create(navigatorProvider);

    // Must be assigned before logoutClientProvider, because LogoutClient_Factory applies this
    // injector to each LogoutClient it builds, adding the real-time service and shortcuts factory.
    this.logoutClientMembersInjector =
        LogoutClient_MembersInjector.create(
            providesRealTimeMessageServiceProvider, providesShortcutFactoryProvider);

    // Device is built per get() from authentication preferences; LogoutClient and DeviceClient
    // both take it.
    this.deviceProvider = Device_Factory.create(sharedPreferencesAuthenticationProvider);

    // Each get() builds a new LogoutClient with its constructor dependencies and then runs the
    // member injector captured above.
    this.logoutClientProvider =
        LogoutClient_Factory.create(
            logoutClientMembersInjector,
            providesTalk7DomainProvider,
            provideRestAdapterBuilderProvider,
            sharedPreferencesAuthenticationProvider,
            sharedPreferencesNotificationInfoProvider,
            deviceProvider,
            providerContextProvider);

    // Permission and service checks are built per get() from the context.
    this.systemPermissionsProvider = SystemPermissions_Factory.create(providerContextProvider);

    this.serviceWatcherProvider = ServiceWatcher_Factory.create(providerContextProvider);

    this.talk7OnWhatsAppPreferencesProvider =
        Talk7OnWhatsAppPreferences_Factory.create(providerTalk7ApplicationProvider);

    // WhatsApp feature object combining context, permissions, service watcher and its own
    // preferences; logout, boot receiver and the WhatsApp presenter each get a fresh one.
    this.talk7OnWhatsAppProvider =
        Talk7OnWhatsApp_Factory.create(
            providerContextProvider,
            systemPermissionsProvider,
            serviceWatcherProvider,
            talk7OnWhatsAppPreferencesProvider);

    // LogoutManager receives a LogoutClient, Smart Lock API and WhatsApp object through field
    // injection.
    this.logoutManagerMembersInjector =
        LogoutManager_MembersInjector.create(
            logoutClientProvider, providesSmartLockApiProvider, talk7OnWhatsAppProvider);

    // Presenter built per get() from authentication preferences and system permissions.
    this.accountPresenterProvider =
        AccountPresenter_Factory.create(
            sharedPreferencesAuthenticationProvider, systemPermissionsProvider);

    // Talk7Module turns the presenter into the listener interface AccountFragment expects.
    this.provideOnAccountPresenterListenerProvider =
        Talk7Module_ProvideOnAccountPresenterListenerFactory.create(
            builder.talk7Module, accountPresenterProvider);

    this.providesCustomConfigurationRuleProvider =
        DoubleCheck.provider(
            Talk7Module_ProvidesCustomConfigurationRuleFactory.create(builder.talk7Module));

    this.accountFragmentMembersInjector =
        AccountFragment_MembersInjector.create(
            provideOnAccountPresenterListenerProvider,
            sharedPreferencesAuthenticationProvider,
            navigatorProvider,
            providesCustomConfigurationRuleProvider,
            TrackerWidget_Factory.create(),
            trackerManagerProvider);

    this.accountClientMembersInjector =
        AccountClient_MembersInjector.create(provideRestAdapterBuilderProvider);

    // Unwrapped permission builder; each fragment that takes it gets the module's result
    // separately.
    this.providePermissionBuilderProvider =
        Talk7Module_ProvidePermissionBuilderFactory.create(builder.talk7Module);

    // Cached analyzer shared by picture choice, upload and registration screens so they report
    // into one object.
    this.providesProductRegistrationAnalyzerProvider =
        DoubleCheck.provider(
            AnalyzerModule_ProvidesProductRegistrationAnalyzerFactory.create(
                builder.analyzerModule));

    this.choosePicturesFragmentMembersInjector =
        ChoosePicturesFragment_MembersInjector.create(
            navigatorProvider, providePermissionBuilderProvider, providesProductRegistrationAnalyzerProvider);

    // Registration client built from the REST builder, used only by the upload sender.
    this.productRegistrationClientProvider =
        ProductRegistrationClient_Factory.create(provideRestAdapterBuilderProvider);

    // Cached ImageCompressor from Talk7Module; it must come before the ImageCompress provider that
    // wraps it.
    this.providesImageCompressProvider =
        DoubleCheck.provider(Talk7Module_ProvidesImageCompressFactory.create(builder.talk7Module));

    // Per-get ImageCompress mixing remote config with the cached compressor.
    this.providesImageCompressProvider2 =
        ImageCompressModule_ProvidesImageCompressFactory.create(
            builder.imageCompressModule, providesRemoteConfigProvider, providesImageCompressProvider);

    // Upload sender needs the registration client, remote config and image compression, all
    // assigned above.
    this.productUploadSenderProvider =
        ProductUploadSender_Factory.create(
            productRegistrationClientProvider,
            providesRemoteConfigProvider,
            providesImageCompressProvider2);

    // Presenter built per get() around an upload sender; each UploadPicturesFragment gets its own.
    this.productUploadPicturesPresenterProvider =
        ProductUploadPicturesPresenter_Factory.create(productUploadSenderProvider);

    this.uploadPicturesFragmentMembersInjector =
        UploadPicturesFragment_MembersInjector.create(
            navigatorProvider,
            productUploadPicturesPresenterProvider,
            providePermissionBuilderProvider,
            providesProductRegistrationAnalyzerProvider);

    // FCM registration needs only authentication preferences.
    this.registrationFCMServiceMembersInjector =
        RegistrationFCMService_MembersInjector.create(sharedPreferencesAuthenticationProvider);

    // DeviceClient fields come from the domain, the REST builder and a new Device.
    this.deviceClientMembersInjector =
        DeviceClient_MembersInjector.create(
            providesTalk7DomainProvider, provideRestAdapterBuilderProvider, deviceProvider);

    this.messageClientMembersInjector =
        MessageClient_MembersInjector.create(
            providesTalk7DomainProvider, provideRestAdapterBuilderProvider);

    this.orderListFragmentMembersInjector =
        OrderListFragment_MembersInjector.create(providesTalk7DomainProvider);

    // Cached topic receiver that holds the one real-time service.
    this.providesMqttTopicSubscriberBroadcastReceiverProvider =
        DoubleCheck.provider(
            MqttModule_ProvidesMqttTopicSubscriberBroadcastReceiverFactory.create(
                builder.mqttModule, providesRealTimeMessageServiceProvider));

    // Not cached; Talk7Application asks ObserverModule for it when injected.
    this.provideFirebaseObserverProvider =
        ObserverModule_ProvideFirebaseObserverFactory.create(builder.observerModule);

    // Needs both the REST builder and domain, and bucket, installment and badge clients read
    // through it.
    this.providesRestAdapterProvider =
        Talk7Module_ProvidesRestAdapterFactory.create(
            builder.talk7Module, provideRestAdapterBuilderProvider, providesTalk7DomainProvider);

    this.bucketFeatureClientProvider =
        BucketFeatureClient_Factory.create(providesRestAdapterProvider);

    this.installmentClientProvider = InstallmentClient_Factory.create(providesRestAdapterProvider);

    this.provideCrashlyticsObserverProvider =
        ObserverModule_ProvideCrashlyticsObserverFactory.create(builder.observerModule);

    // The seven React package providers below are unwrapped; each is read when the set is built.
    this.providesMainReactPackageProvider =
        ReactNativeModule_ProvidesMainReactPackageFactory.create(builder.reactNativeModule);

    // The only React package here that takes a dependency, the shared navigator.
    this.providesReactNavigatorProvider =
        ReactNativeModule_ProvidesReactNavigatorFactory.create(
            builder.reactNativeModule, navigatorProvider);

    this.providesReactTemplateMessageProvider =
        ReactNativeModule_ProvidesReactTemplateMessageFactory.create(builder.reactNativeModule);

    this.providesProductSuggestPackageProvider =
        ReactNativeModule_ProvidesProductSuggestPackageFactory.create(builder.reactNativeModule);

    this.providesCookieManagerPackageProvider =
        ReactNativeModule_ProvidesCookieManagerPackageFactory.create(builder.reactNativeModule);

    this.providesReactTemplateMessagePackageProvider =
        ReactNativeModule_ProvidesReactTemplateMessagePackageFactory.create(
            builder.reactNativeModule);

    this.providesAdvertisementEventsPackageProvider =
        ReactNativeModule_ProvidesAdvertisementEventsPackageFactory.create(
            builder.reactNativeModule);

    // The arguments (7, 0) declare seven single-element providers and no collection providers; the
    // package order listed here is the order they are added.
    this.setOfReactPackageProvider =
        SetFactory.<ReactPackage>builder(7, 0)
            .addProvider(providesMainReactPackageProvider)
            .addProvider(providesReactNavigatorProvider)
            .addProvider(providesReactTemplateMessageProvider)
            .addProvider(providesProductSuggestPackageProvider)
            .addProvider(providesCookieManagerPackageProvider)
            .addProvider(providesReactTemplateMessagePackageProvider)
            .addProvider(providesAdvertisementEventsPackageProvider)
            .build();

    // Cached React instance manager built from the application and the package set; later screens
    // reuse the first one built.
    this.getReactInstanceManagerProvider =
        DoubleCheck.provider(
            ReactNativeModule_GetReactInstanceManagerFactory.create(
                builder.reactNativeModule, providerTalk7ApplicationProvider, setOfReactPackageProvider));

    // Application-level injection: remote config, domain, cookies, the MQTT stack and receiver,
    // observers, feature and installment clients, and the React instance manager.
    this.talk7ApplicationMembersInjector =
        Talk7Application_MembersInjector.create(
            providesRemoteConfigProvider,
            providesTalk7DomainProvider,
            cookieManagerProvider,
            providesRealTimeMessageServiceProvider,
            sharedPreferencesAuthenticationProvider,
            providesMqttTopicSubscriberBroadcastReceiverProvider,
            provideFirebaseObserverProvider,
            bucketFeatureClientProvider,
            installmentClientProvider,
            provideCrashlyticsObserverProvider,
            getReactInstanceManagerProvider);

    // HomeEvaluation needs only the domain.
    this.homeEvaluationMembersInjector =
        HomeEvaluation_MembersInjector.create(providesTalk7DomainProvider);

    // Web view screens take the three base dependencies plus the domain and path resolver; terms,
    // advertisement and password recovery screens use the same set.
    this.webViewActivityMembersInjector =
        WebViewActivity_MembersInjector.create(
            navigatorProvider,
            trackerManagerProvider,
            providesRemoteConfigProvider,
            providesTalk7DomainProvider,
            providesPathNavigationResolverProvider);

    this.termsWebViewActivityMembersInjector =
        TermsWebViewActivity_MembersInjector.create(
            navigatorProvider,
            trackerManagerProvider,
            providesRemoteConfigProvider,
            providesTalk7DomainProvider,
            providesPathNavigationResolverProvider);

    // Beta client built from the REST builder; only the beta web view screen takes it.
    this.talk7BetaClientProvider = Talk7BetaClient_Factory.create(provideRestAdapterBuilderProvider);

    this.talk7BetaWebViewActivityMembersInjector =
        Talk7BetaWebViewActivity_MembersInjector.create(
            navigatorProvider,
            trackerManagerProvider,
            providesRemoteConfigProvider,
            providesTalk7DomainProvider,
            providesPathNavigationResolverProvider,
            talk7BetaClientProvider);

    // ProductClient is built by its factory from the REST builder, so it needs no field injection.
    this.productClientProvider = ProductClient_Factory.create(provideRestAdapterBuilderProvider);

    // Last assignment of the first pass; initialize2 begins by reading this field.
    this.productListRepositoryProvider =
        ProductListRepository_Factory.create(productClientProvider);
  }

  /**
   * Second wiring pass, mostly screen and receiver injectors. It depends on fields assigned in
   * initialize, and within this pass it also follows dependency order.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {
    // The next-steps presenter is built from the product list repository assigned at the end of
    // the first pass.
    this.providesNextStepsPresenterProvider =
        Talk7Module_ProvidesNextStepsPresenterFactory.create(
            builder.talk7Module, productListRepositoryProvider);

    // Next-steps fragment takes the domain and a new presenter.
    this.nextStepsFragmentMembersInjector =
        NextStepsFragment_MembersInjector.create(
            providesTalk7DomainProvider, providesNextStepsPresenterProvider);

    // Registration activity shares the cached registration analyzer with the picture fragments.
    this.productRegistrationActivityMembersInjector =
        ProductRegistrationActivity_MembersInjector.create(
            navigatorProvider,
            trackerManagerProvider,
            providesRemoteConfigProvider,
            providesTalk7DomainProvider,
            providesProductRegistrationAnalyzerProvider,
            providesPathNavigationResolverProvider);

    // Login verification screen gets the shared React instance manager in addition to the base
    // dependencies.
    this.loginVerificationActivityMembersInjector =
        LoginVerificationActivity_MembersInjector.create(
            navigatorProvider,
            trackerManagerProvider,
            providesRemoteConfigProvider,
            getReactInstanceManagerProvider);

    // Unwrapped URL helper from Talk7Module, used by JavaScriptEvents.
    this.providesUrlUtilsProvider =
        Talk7Module_ProvidesUrlUtilsFactory.create(builder.talk7Module);

    this.javaScriptEventsMembersInjector =
        JavaScriptEvents_MembersInjector.create(
            navigatorProvider, trackerManagerProvider, providesUrlUtilsProvider);

    // Helper built per get() from notification-info preferences.
    this.pushNotificationHelperProvider =
        PushNotificationHelper_Factory.create(sharedPreferencesNotificationInfoProvider);

    // FCM receive service takes tracking, notification helper, remote config, domain, bucket
    // feature and installment clients and authentication preferences.
    this.receiveFCMServiceMembersInjector =
        ReceiveFCMService_MembersInjector.create(
            trackerManagerProvider,
            pushNotificationHelperProvider,
            providesRemoteConfigProvider,
            providesTalk7DomainProvider,
            bucketFeatureClientProvider,
            installmentClientProvider,
            sharedPreferencesAuthenticationProvider);

    this.accountActivityMembersInjector =
        AccountActivity_MembersInjector.create(
            navigatorProvider, trackerManagerProvider, providesRemoteConfigProvider);

    this.productSuggestListEmptyStateWebViewActivityMembersInjector =
        ProductSuggestListEmptyStateWebViewActivity_MembersInjector.create(
            navigatorProvider,
            trackerManagerProvider,
            providesRemoteConfigProvider,
            providesTalk7DomainProvider,
            providesPathNavigationResolverProvider,
            providesBrowserProvider);

    // Force update screen needs only the tracker manager, not the base activity set.
    this.forceUpdateActivityMembersInjector =
        ForceUpdateActivity_MembersInjector.create(trackerManagerProvider);

    // Template message list fragment takes domain, a new CookieManager and remote config, as
    // product suggest and advertisement fragments do.
    this.templateMessageListFragmentMembersInjector =
        TemplateMessageListFragment_MembersInjector.create(
            providesTalk7DomainProvider, cookieManagerProvider, providesRemoteConfigProvider);

    // Phone validation client wraps the SMS service; SMS receiver and SMS verification both take
    // it.
    this.userPhoneValidationClientProvider =
        UserPhoneValidationClient_Factory.create(providesSMSServiceProvider);

    // Phone verification preferences are keyed to the application and built per get().
    this.phoneVerificationSharedPreferencesProvider =
        PhoneVerificationSharedPreferences_Factory.create(providerTalk7ApplicationProvider);

    // SMS receiver needs the validation client and phone verification preferences.
    this.smsBroadcastReceiverMembersInjector =
        SmsBroadcastReceiver_MembersInjector.create(
            userPhoneValidationClientProvider, phoneVerificationSharedPreferencesProvider);

    this.productAdvertisementWebViewActivityMembersInjector =
        ProductAdvertisementWebViewActivity_MembersInjector.create(
            navigatorProvider,
            trackerManagerProvider,
            providesRemoteConfigProvider,
            providesTalk7DomainProvider,
            providesPathNavigationResolverProvider);

    // Configurable data screen takes the preference object, a LogoutClient, the domain and the
    // shared BktcManager.
    this.configurableDataActivityMembersInjector =
        ConfigurableDataActivity_MembersInjector.create(
            configurableDataSharedPreferenceProvider,
            logoutClientProvider,
            providesTalk7DomainProvider,
            providesBktcManagerProvider);

    // WhatsApp presenter built from a new WhatsApp object, its preferences and system permissions.
    this.talk7OnWhatsAppPresenterProvider =
        Talk7OnWhatsAppPresenter_Factory.create(
            talk7OnWhatsAppProvider, talk7OnWhatsAppPreferencesProvider, systemPermissionsProvider);

    this.talk7OnWhatsAppActivityMembersInjector =
        Talk7OnWhatsAppActivity_MembersInjector.create(
            navigatorProvider,
            trackerManagerProvider,
            providesRemoteConfigProvider,
            talk7OnWhatsAppPresenterProvider,
            TrackerWidget_Factory.create());

    // Tutorial widget preferences come from Talk7Module on each get().
    this.providesTutorialWidgetSharedPreferencesProvider =
        Talk7Module_ProvidesTutorialWidgetSharedPreferencesFactory.create(
            builder.talk7Module);

    // Manager combining tutorial widget and WhatsApp preferences.
    this.providesTutorialWidgetManagerProvider =
        Talk7Module_ProvidesTutorialWidgetManagerFactory.create(
            builder.talk7Module,
            providesTutorialWidgetSharedPreferencesProvider,
            talk7OnWhatsAppPreferencesProvider);

    this.tutorialWidgetFragmentMembersInjector =
        TutorialWidgetFragment_MembersInjector.create(
            navigatorProvider,
            providesTutorialWidgetManagerProvider,
            TrackerWidget_Factory.create(),
            trackerManagerProvider);

    // Boot receiver gets a WhatsApp object, the tracker manager and a widget tracker.
    this.bootBroadcastReceiverMembersInjector =
        BootBroadcastReceiver_MembersInjector.create(
            talk7OnWhatsAppProvider, trackerManagerProvider, TrackerWidget_Factory.create());

    this.talk7WidgetServiceMembersInjector =
        Talk7WidgetService_MembersInjector.create(trackerManagerProvider);

    this.recoveryPasswordActivityMembersInjector =
        RecoveryPasswordActivity_MembersInjector.create(
            navigatorProvider,
            trackerManagerProvider,
            providesRemoteConfigProvider,
            providesTalk7DomainProvider,
            providesPathNavigationResolverProvider);

    // Deep link screen takes navigator, domain and path resolver but no tracker or remote config.
    this.deepLinkActivityMembersInjector =
        DeepLinkActivity_MembersInjector.create(
            navigatorProvider, providesTalk7DomainProvider, providesPathNavigationResolverProvider);

    this.collectionActivityDetailActivityMembersInjector =
        CollectionActivityDetailActivity_MembersInjector.create(
            navigatorProvider, trackerManagerProvider, providesRemoteConfigProvider);

    // Collection detail and collection list fragments take the same six dependencies, including
    // the React instance manager.
    this.collectionActivityDetailFragmentMembersInjector =
        CollectionActivityDetailFragment_MembersInjector.create(
            getReactInstanceManagerProvider,
            navigatorProvider,
            providesTalk7DomainProvider,
            cookieManagerProvider,
            providesPathNavigationResolverProvider,
            providesRemoteConfigProvider);

    this.productSuggestListActivityMembersInjector =
        ProductSuggestListActivity_MembersInjector.create(
            navigatorProvider,
            trackerManagerProvider,
            providesRemoteConfigProvider,
            providesSharedPreferencesProductSuggestProvider,
            getReactInstanceManagerProvider);

    this.productSuggestListFragmentMembersInjector =
        ProductSuggestListFragment_MembersInjector.create(
            providesTalk7DomainProvider, cookieManagerProvider, providesRemoteConfigProvider);

    this.phoneValidationFragmentMembersInjector =
        PhoneValidationFragment_MembersInjector.create(
            getReactInstanceManagerProvider, providesTalk7DomainProvider, cookieManagerProvider);

    // SMS verification ties Smart Lock, phone verification preferences, the navigator and the
    // validation client together.
    this.smsVerificationProvider =
        SmsVerification_Factory.create(
            providesSmartLockApiProvider,
            phoneVerificationSharedPreferencesProvider,
            navigatorProvider,
            userPhoneValidationClientProvider);

    // Onboarding client wraps the onboarding service.
    this.onboardingClientProvider =
        OnboardingClient_Factory.create(providesOnboardingServiceProvider);

    // Onboarding combines the client with the cached store.
    this.onboardingProvider = Onboarding_Factory.create(onboardingClientProvider, providesOnboardingStoreProvider);

    // Tutorial widget fragment comes from MessageListModule on each get() rather than through its
    // own member injector.
    this.providesTutorialWidgetFragmentProvider =
        MessageListModule_ProvidesTutorialWidgetFragmentFactory.create(
            builder.messageListModule);

    // Badges client reads through the RestAdapter provider.
    this.badgesClientProvider = BadgesClient_Factory.create(providesRestAdapterProvider);

    // Main message list screen takes ten dependencies; the backup screen below uses the first
    // eight of them, without badges and authentication.
    this.messageListActivityMembersInjector =
        MessageListActivity_MembersInjector.create(
            navigatorProvider,
            trackerManagerProvider,
            providesRemoteConfigProvider,
            phoneVerificationSharedPreferencesProvider,
            smsVerificationProvider,
            getReactInstanceManagerProvider,
            onboardingProvider,
            providesTutorialWidgetFragmentProvider,
            badgesClientProvider,
            sharedPreferencesAuthenticationProvider);

    this.messageListBackupActivityMembersInjector =
        MessageListBackupActivity_MembersInjector.create(
            navigatorProvider,
            trackerManagerProvider,
            providesRemoteConfigProvider,
            phoneVerificationSharedPreferencesProvider,
            smsVerificationProvider,
            getReactInstanceManagerProvider,
            onboardingProvider,
            providesTutorialWidgetFragmentProvider);

    // Message list presenter built from the repository, then adapted to ListMessagePresenter by
    // the next provider.
    this.providesMessageListPresenterProvider =
        MessageListModule_ProvidesMessageListPresenterFactory.create(
            builder.messageListModule, provideMessageListRepositoryProvider);

    this.provideListMessagePresenterProvider =
        MessageListModule_ProvideListMessagePresenterFactory.create(
            builder.messageListModule, providesMessageListPresenterProvider);

    // The adapter depends only on the navigator.
    this.providerMessageListAdapterProvider =
        MessageListModule_ProviderMessageListAdapterFactory.create(
            builder.messageListModule, navigatorProvider);

    // Message list fragment takes cookies, tracking, presenter, adapter and navigator.
    this.messageListFragmentMembersInjector =
        MessageListFragment_MembersInjector.create(
            cookieManagerProvider,
            trackerManagerProvider,
            provideListMessagePresenterProvider,
            providerMessageListAdapterProvider,
            navigatorProvider);

    this.collectionsActivitiesFragmentMembersInjector =
        CollectionsActivitiesFragment_MembersInjector.create(
            getReactInstanceManagerProvider,
            navigatorProvider,
            providesTalk7DomainProvider,
            cookieManagerProvider,
            providesPathNavigationResolverProvider,
            providesRemoteConfigProvider);

    this.advertisementDialogOnboardingMembersInjector =
        AdvertisementDialogOnboarding_MembersInjector.create(
            providesTalk7DomainProvider, cookieManagerProvider);

    // Search presenter listens through the product search broadcast receiver provider.
    this.productSearchPresenterProvider =
        ProductSearchPresenter_Factory.create(providesProductSearchBroadcastReceiverProvider);

    this.productListActivityMembersInjector =
        ProductListActivity_MembersInjector.create(
            navigatorProvider,
            trackerManagerProvider,
            providesRemoteConfigProvider,
            productSearchPresenterProvider,
            getReactInstanceManagerProvider);

    // Suggest presenter combines the product list repository, search receiver and tracker manager.
    this.productSuggestListFragmentPresenterProvider =
        ProductSuggestListFragmentPresenter_Factory.create(
            productListRepositoryProvider,
            providesProductSearchBroadcastReceiverProvider,
            trackerManagerProvider);

    // ProductListModule maps the suggest presenter to the ProductListPresenter type the fragment
    // expects.
    this.provideProductListPresenterProvider =
        ProductListModule_ProvideProductListPresenterFactory.create(
            builder.productListModule, productSuggestListFragmentPresenterProvider);

    this.provideProductListAdapterProvider =
        ProductListModule_ProvideProductListAdapterFactory.create(builder.productListModule);

    // Product list fragment takes installment client, presenter, adapter, navigator and tracker
    // manager.
    this.productListFragmentMembersInjector =
        ProductListFragment_MembersInjector.create(
            installmentClientProvider,
            provideProductListPresenterProvider,
            provideProductListAdapterProvider,
            navigatorProvider,
            trackerManagerProvider);

    this.advertisementDialogFragmentMembersInjector =
        AdvertisementDialogFragment_MembersInjector.create(
            providesTalk7DomainProvider, cookieManagerProvider, providesRemoteConfigProvider);

    this.templateMessageListActivityMembersInjector =
        TemplateMessageListActivity_MembersInjector.create(
            navigatorProvider,
            trackerManagerProvider,
            providesRemoteConfigProvider,
            getReactInstanceManagerProvider);

    this.phoneValidationActivityMembersInjector =
        PhoneValidationActivity_MembersInjector.create(
            navigatorProvider,
            trackerManagerProvider,
            providesRemoteConfigProvider,
            getReactInstanceManagerProvider);

    // UrlHelper fields take only the domain.
    this.urlHelperMembersInjector =
        UrlHelper_MembersInjector.create(providesTalk7DomainProvider);

    this.loginVerificationFragmentMembersInjector =
        LoginVerificationFragment_MembersInjector.create(getReactInstanceManagerProvider);

    // Remote request values take remote config and domain.
    this.talk7RemoteRequestValuesMembersInjector =
        Talk7RemoteRequestValues_MembersInjector.create(
            providesRemoteConfigProvider, providesTalk7DomainProvider);
  }

  /**
   * Returns the cached config, so repeated calls give the same instance.
   */
  @Override
  public Talk7Config talk7Config() {
    return providesTalk7ConfigProvider.get();
  }

  @Override
  public Talk7Application talk7Application() {
    // Delegates to Talk7Module on each call, since this provider is not cached.
    return providerTalk7ApplicationProvider.get();
  }

  @Override
  public Talk7Domain talk7Domain() {
    return providesTalk7DomainProvider.get();
  }

  /**
   * Builds a new VersionControl on each call from the cached remote config and app version,
   * bypassing versionControlProvider.
   */
  @Override
  public VersionControl versionControl() {
    return new VersionControl(providesRemoteConfigProvider.get(), providesAppVersionProvider.get());
  }

  @Override
  public SharedPreferencesFeatures sharedPreferencesFeatures() {
    return providesSharedPreferencesFeaturesProvider.get();
  }

  @Override
  public SharedPreferencesNotificationInfo sharedPreferencesNotificationInfo() {
    return sharedPreferencesNotificationInfoProvider.get();
  }

  @Override
  public RemoteConfig remoteConfig() {
    return providesRemoteConfigProvider.get();
  }

  /**
   * Builds a new CookieManager on each call; every instance shares the cached BktcManager.
   */
  @Override
  public CookieManager cookieManager() {
    return new CookieManager(providerContextProvider.get(), providesBktcManagerProvider.get());
  }

  @Override
  public Navigator navigator() {
    return navigatorProvider.get();
  }

  @Override
  public RestAdapter.Builder restAdapterBuilder() {
    // Each call asks RestModule for a builder again.
    return provideRestAdapterBuilderProvider.get();
  }

  @Override
  public RealTimeMessageService realTimeMessageService() {
    // Calling this builds the whole cached MQTT stack on first use if nothing has yet.
    return providesRealTimeMessageServiceProvider.get();
  }

  @Override
  public SharedPreferencesProductSuggest sharedPreferencesProductSuggest() {
    return providesSharedPreferencesProductSuggestProvider.get();
  }

  @Override
  public SharedPreferencesAuthentication sharedPreferencesAuthentication() {
    return sharedPreferencesAuthenticationProvider.get();
  }

  @Override
  public ProductSearchBroadcastReceiver productSearchBroadcastReceiver() {
    // Not cached here, so successive calls can yield different receivers unless BroadcastModule
    // returns the same one.
    return providesProductSearchBroadcastReceiverProvider.get();
  }

  @Override
  public TrackerManager trackerManager() {
    // Same cached TrackerManager every injected screen uses.
    return trackerManagerProvider.get();
  }

  @Override
  public FirebaseMessaging firebaseMessaging() {
    return providesFirebaseMessagingProvider.get();
  }

  @Override
  public SmartLockApi smartLockApi() {
    return providesSmartLockApiProvider.get();
  }

  @Override
  public SMSService smsService() {
    // Each call asks RestModule for the SMS service again.
    return providesSMSServiceProvider.get();
  }

  @Override
  public MessageListRepository messageListRepository() {
    return provideMessageListRepositoryProvider.get();
  }

  @Override
  public OnboardingService onboardingService() {
    return providesOnboardingServiceProvider.get();
  }

  @Override
  public OnboardingStore onboardingStore() {
    return providesOnboardingStoreProvider.get();
  }

  @Override
  public OnboardingSharedPreference onboardingSharedPreference() {
    // Constructs the preference directly on each call from the application object.
    return new OnboardingSharedPreference(providerTalk7ApplicationProvider.get());
  }

  @Override
  public DirectSaleService directSaleService() {
    return providesDirectSaleServiceProvider.get();
  }

  @Override
  public InstallmentAnalyzer installmentAnalyzer() {
    return installmentAnalyzerProvider.get();
  }

  @Override
  public ShortcutsFactory shortcutsFactory() {
    return providesShortcutFactoryProvider.get();
  }

  /**
   * Fills only the fields declared for BaseActivity; Java picks an inject overload by the
   * argument's static type, so a subclass passed as BaseActivity gets only these three.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(ProductClient productClient) {
    // Does nothing; ProductClient gets its REST builder through its constructor factory instead.
    MembersInjectors.<ProductClient>noOp().injectMembers(productClient);
  }

  @Override
  public void inject(ProductListRepository productListRepository) {
    // Does nothing; the repository receives its ProductClient when its factory builds it.
    MembersInjectors.<ProductListRepository>noOp().injectMembers(productListRepository);
  }

  @Override
  public void inject(ConversationActivity conversationActivity) {
    // Fills conversation dependencies, including the shared browser and a new CookieManager.
    conversationActivityMembersInjector.injectMembers(conversationActivity);
  }

  @Override
  public void inject(Talk7DrawerMenu talk7DrawerMenu) {
    talk7DrawerMenuMembersInjector.injectMembers(talk7DrawerMenu);
  }

  @Override
  public void inject(OrderListActivity orderListActivity) {
    orderListActivityMembersInjector.injectMembers(orderListActivity);
  }

  @Override
  public void inject(AppIndexingManager appIndexingManager) {
    appIndexingManagerMembersInjector.injectMembers(appIndexingManager);
  }

  @Override
  public void inject(LogoutManager logoutManager) {
    // Fills the logout client, Smart Lock API and WhatsApp object; each call builds new ones of
    // the unwrapped kinds.
    logoutManagerMembersInjector.injectMembers(logoutManager);
  }

  @Override
  public void inject(AccountFragment accountFragment) {
    accountFragmentMembersInjector.injectMembers(accountFragment);
  }

  @Override
  public void inject(AccountClient accountClient) {
    accountClientMembersInjector.injectMembers(accountClient);
  }

  @Override
  public void inject(ProductStateList productStateList) {
    // Does nothing; there is no dependency to fill for this type here.
    MembersInjectors.<ProductStateList>noOp().injectMembers(productStateList);
  }

  @Override
  public void inject(ChoosePicturesFragment choosePicturesFragment) {
    choosePicturesFragmentMembersInjector.injectMembers(choosePicturesFragment);
  }

  @Override
  public void inject(UploadPicturesFragment uploadPicturesFragment) {
    // Each call gives the fragment a new upload presenter and sender.
    uploadPicturesFragmentMembersInjector.injectMembers(uploadPicturesFragment);
  }

  @Override
  public void inject(RegistrationFCMService registrationFCMService) {
    registrationFCMServiceMembersInjector.injectMembers(registrationFCMService);
  }

  @Override
  public void inject(DeviceClient deviceClient) {
    deviceClientMembersInjector.injectMembers(deviceClient);
  }

  @Override
  public void inject(MessageClient messageClient) {
    messageClientMembersInjector.injectMembers(messageClient);
  }

  @Override
  public void inject(OrderListFragment orderListFragment) {
    orderListFragmentMembersInjector.injectMembers(orderListFragment);
  }

  @Override
  public void inject(LoginClient loginClient) {
    // Does nothing for LoginClient.
    MembersInjectors.<LoginClient>noOp().injectMembers(loginClient);
  }

  @Override
  public void inject(Talk7Application talk7Application) {
    // Fills application-wide dependencies; this is the first get() for several cached providers,
    // including the React instance manager.
    talk7ApplicationMembersInjector.injectMembers(talk7Application);
  }

  @Override
  public void inject(HomeEvaluation homeEvaluation) {
    homeEvaluationMembersInjector.injectMembers(homeEvaluation);
  }

  @Override
  public void inject(WebViewActivity webViewActivity) {
    webViewActivityMembersInjector.injectMembers(webViewActivity);
  }

  @Override
  public void inject(TermsWebViewActivity termsWebViewActivity) {
    termsWebViewActivityMembersInjector.injectMembers(termsWebViewActivity);
  }

  @Override
  public void inject(Talk7BetaWebViewActivity talk7BetaWebViewActivity) {
    talk7BetaWebViewActivityMembersInjector.injectMembers(talk7BetaWebViewActivity);
  }

  @Override
  public void inject(NextStepsFragment nextStepsFragment) {
    nextStepsFragmentMembersInjector.injectMembers(nextStepsFragment);
  }

  @Override
  public void inject(ProductRegistrationActivity productRegistrationActivity) {
    productRegistrationActivityMembersInjector.injectMembers(productRegistrationActivity);
  }

  @Override
  public void inject(LoginVerificationActivity loginVerificationActivity) {
    loginVerificationActivityMembersInjector.injectMembers(loginVerificationActivity);
  }

  @Override
  public void inject(JavaScriptEvents javaScriptEvents) {
    // Fills navigator, tracker manager and URL helper.
    javaScriptEventsMembersInjector.injectMembers(javaScriptEvents);
  }

  @Override
  public void inject(ReceiveFCMService receiveFCMService) {
    // Fills the FCM service's seven dependencies.
    receiveFCMServiceMembersInjector.injectMembers(receiveFCMService);
  }

  @Override
  public void inject(AccountActivity accountActivity) {
    accountActivityMembersInjector.injectMembers(accountActivity);
  }

  @Override
  public void inject(ProductSuggestListEmptyStateWebViewActivity
       productSuggestListEmptyStateWebViewActivity) {
    productSuggestListEmptyStateWebViewActivityMembersInjector
        .injectMembers(productSuggestListEmptyStateWebViewActivity);
  }

  @Override
  public void inject(ForceUpdateActivity forceUpdateActivity) {
    forceUpdateActivityMembersInjector.injectMembers(forceUpdateActivity);
  }

  @Override
  public void inject(TemplateMessageListFragment templateMessageListFragment) {
    templateMessageListFragmentMembersInjector.injectMembers(templateMessageListFragment);
  }

  @Override
  public void inject(SmsBroadcastReceiver smsBroadcastReceiver) {
    smsBroadcastReceiverMembersInjector.injectMembers(smsBroadcastReceiver);
  }

  @Override
  public void inject(ProductAdvertisementWebViewActivity productAdvertisementWebViewActivity) {
    productAdvertisementWebViewActivityMembersInjector
        .injectMembers(productAdvertisementWebViewActivity);
  }

  @Override
  public void inject(ConfigurableDataActivity configurableDataActivity) {
    configurableDataActivityMembersInjector.injectMembers(configurableDataActivity);
  }

  @Override
  public void inject(DirectSaleClient directSaleClient) {
    // Does nothing for DirectSaleClient.
    MembersInjectors.<DirectSaleClient>noOp().injectMembers(directSaleClient);
  }

  @Override
  public void inject(Talk7OnWhatsAppActivity talk7OnWhatsAppActivity) {
    talk7OnWhatsAppActivityMembersInjector.injectMembers(talk7OnWhatsAppActivity);
  }

  @Override
  public void inject(TutorialWidgetFragment tutorialWidgetFragment) {
    tutorialWidgetFragmentMembersInjector.injectMembers(tutorialWidgetFragment);
  }

  @Override
  public void inject(BootBroadcastReceiver bootBroadcastReceiver) {
    bootBroadcastReceiverMembersInjector.injectMembers(bootBroadcastReceiver);
  }

  @Override
  public void inject(Talk7WidgetService talk7WidgetService) {
    talk7WidgetServiceMembersInjector.injectMembers(talk7WidgetService);
  }

  @Override
  public void inject(RecoveryPasswordActivity recoveryPasswordActivity) {
    recoveryPasswordActivityMembersInjector.injectMembers(recoveryPasswordActivity);
  }

  @Override
  public void inject(DeepLinkActivity deepLinkActivity) {
    deepLinkActivityMembersInjector.injectMembers(deepLinkActivity);
  }

  @Override
  public void inject(PathNavigationResolver pathNavigationResolver) {
    // Does nothing; resolvers built by providesPathNavigationResolverProvider already come from
    // Talk7Module.
    MembersInjectors.<PathNavigationResolver>noOp().injectMembers(pathNavigationResolver);
  }

  @Override
  public void inject(CollectionActivityDetailActivity collectionActivityDetailActivity) {
    collectionActivityDetailActivityMembersInjector
        .injectMembers(collectionActivityDetailActivity);
  }

  @Override
  public void inject(CollectionActivityDetailFragment collectionActivityDetailFragment) {
    collectionActivityDetailFragmentMembersInjector
        .injectMembers(collectionActivityDetailFragment);
  }

  @Override
  public void inject(BucketFeatureClient bucketFeatureClient) {
    // Does nothing; BucketFeatureClient gets its RestAdapter through its factory.
    MembersInjectors.<BucketFeatureClient>noOp().injectMembers(bucketFeatureClient);
  }

  @Override
  public void inject(InstallmentClient installmentClient) {
    // Does nothing; InstallmentClient is likewise built through its factory.
    MembersInjectors.<InstallmentClient>noOp().injectMembers(installmentClient);
  }

  @Override
  public void inject(ProductSuggestListActivity productSuggestListActivity) {
    productSuggestListActivityMembersInjector
        .injectMembers(productSuggestListActivity);
  }

  @Override
  public void inject(ProductSuggestListFragment productSuggestListFragment) {
    productSuggestListFragmentMembersInjector
        .injectMembers(productSuggestListFragment);
  }

  @Override
  public void inject(PhoneValidationFragment phoneValidationFragment) {
    phoneValidationFragmentMembersInjector
        .injectMembers(phoneValidationFragment);
  }

  @Override
  public void inject(MessageListActivity messageListActivity) {
    // Fills all ten message list dependencies, including SMS verification, onboarding and badges.
    messageListActivityMembersInjector
        .injectMembers(messageListActivity);
  }

  @Override
  public void inject(MessageListBackupActivity messageListBackupActivity) {
    messageListBackupActivityMembersInjector
        .injectMembers(messageListBackupActivity);
  }

  @Override
  public void inject(MessageListFragment messageListFragment) {
    messageListFragmentMembersInjector
        .injectMembers(messageListFragment);
  }

  @Override
  public void inject(CollectionsActivitiesFragment collectionsActivitiesFragment) {
    collectionsActivitiesFragmentMembersInjector
        .injectMembers(collectionsActivitiesFragment);
  }

  @Override
  public void inject(
       AdvertisementDialogOnboarding advertisementDialogOnboarding) {
    advertisementDialogOnboardingMembersInjector
        .injectMembers(advertisementDialogOnboarding);
  }

  @Override
  public void inject(BadgesClient badgesClient) {
    // Does nothing; BadgesClient gets its RestAdapter through its factory.
    MembersInjectors.<BadgesClient>noOp().injectMembers(badgesClient);
  }

  @Override
  public void inject(ProductListActivity productListActivity) {
    productListActivityMembersInjector
        .injectMembers(productListActivity);
  }

  @Override
  public void inject(ProductListFragment productListFragment) {
    productListFragmentMembersInjector
        .injectMembers(productListFragment);
  }

  @Override
  public void inject(AdvertisementDialogFragment advertisementDialogFragment) {
    advertisementDialogFragmentMembersInjector
        .injectMembers(advertisementDialogFragment);
  }

  @Override
  public void inject(TemplateMessageListActivity templateMessageListActivity) {
    templateMessageListActivityMembersInjector
        .injectMembers(templateMessageListActivity);
  }

  @Override
  public void inject(PhoneValidationActivity phoneValidationActivity) {
    phoneValidationActivityMembersInjector
        .injectMembers(phoneValidationActivity);
  }

  @Override
  public void inject(UrlHelper urlHelper) {
    urlHelperMembersInjector.injectMembers(urlHelper);
  }

  @Override
  public void inject(Elo7DayAnalyzer elo7DayAnalyzer) {
    // Does nothing for Elo7DayAnalyzer.
    MembersInjectors.<Elo7DayAnalyzer>noOp().injectMembers(elo7DayAnalyzer);
  }

  @Override
  public void inject(LoginVerificationFragment loginVerificationFragment) {
    loginVerificationFragmentMembersInjector
        .injectMembers(loginVerificationFragment);
  }

  @Override
  public void inject(Talk7RemoteRequestValues talk7RemoteRequestValues) {
    talk7RemoteRequestValuesMembersInjector
        .injectMembers(talk7RemoteRequestValues);
  }

  /**
   * Collects module instances before the component exists; each setter rejects null and returns
   * the builder so calls can be chained.
   */
  public static final class Builder {
    /**
     * The only required module; it has no default in build().
     */
    private Talk7Module talk7Module;

    private ClientModule clientModule;

    private RestModule restModule;

    private BroadcastModule broadcastModule;

    private TrackerModule trackerModule;

    private ImageCompressModule imageCompressModule;

    private MqttModule mqttModule;

    private DomainModule domainModule;

    private OnboardingModule onboardingModule;

    private ReactNativeModule reactNativeModule;

    private ObserverModule observerModule;

    private AnalyzerModule analyzerModule;

    private MessageListModule messageListModule;

    private ProductListModule productListModule;

    /**
     * Private, so builders come only from DaggerTalk7Component.builder().
     */
    private Builder() {
    }

    /**
     * Checks the required module, fills every other unset module with a default instance, and then
     * wires the component.
     */
    public Talk7Component build() {
      // A missing Talk7Module fails here with IllegalStateException rather than later inside a
      // factory.
      if (talk7Module == null) {
        throw new IllegalStateException(Talk7Module.class.getCanonicalName() + " must be set");
      }
      // Each optional module left unset is created with its no-argument constructor; one set
      // through its setter is kept as given.
      if (domainModule == null) {
        this.domainModule = new DomainModule();
      }
      if (restModule == null) {
        this.restModule = new RestModule();
      }
      if (mqttModule == null) {
        this.mqttModule = new MqttModule();
      }
      if (broadcastModule == null) {
        this.broadcastModule = new BroadcastModule();
      }
      if (trackerModule == null) {
        this.trackerModule = new TrackerModule();
      }
      if (clientModule == null) {
        this.clientModule = new ClientModule();
      }
      if (onboardingModule == null) {
        this.onboardingModule = new OnboardingModule();
      }
      if (analyzerModule == null) {
        this.analyzerModule = new AnalyzerModule();
      }
      if (imageCompressModule == null) {
        this.imageCompressModule = new ImageCompressModule();
      }
      if (observerModule == null) {
        this.observerModule = new ObserverModule();
      }
      if (reactNativeModule == null) {
        this.reactNativeModule = new ReactNativeModule();
      }
      if (messageListModule == null) {
        this.messageListModule = new MessageListModule();
      }
      if (productListModule == null) {
        this.productListModule = new ProductListModule();
      }
      // All module fields are non-null at this point, which the initialize passes rely on.
      return new DaggerTalk7Component(this);
    }

    public Builder talk7Module(Talk7Module talk7Module) {
      // Preconditions.checkNotNull throws on null, so a null module fails at the setter, not
      // during wiring.
      this.talk7Module = Preconditions.checkNotNull(talk7Module);
      return this;
    }

    public Builder clientModule(ClientModule clientModule) {
      this.clientModule = Preconditions.checkNotNull(clientModule);
      return this;
    }

    public Builder restModule(RestModule restModule) {
      this.restModule = Preconditions.checkNotNull(restModule);
      return this;
    }

    public Builder broadcastModule(BroadcastModule broadcastModule) {
      this.broadcastModule = Preconditions.checkNotNull(broadcastModule);
      return this;
    }

    public Builder trackerModule(TrackerModule trackerModule) {
      this.trackerModule = Preconditions.checkNotNull(trackerModule);
      return this;
    }

    public Builder imageCompressModule(ImageCompressModule imageCompressModule) {
      this.imageCompressModule = Preconditions.checkNotNull(imageCompressModule);
      return this;
    }

    public Builder mqttModule(MqttModule mqttModule) {
      this.mqttModule = Preconditions.checkNotNull(mqttModule);
      return this;
    }

    public Builder domainModule(DomainModule domainModule) {
      this.domainModule = Preconditions.checkNotNull(domainModule);
      return this;
    }

    public Builder onboardingModule(OnboardingModule onboardingModule) {
      this.onboardingModule = Preconditions.checkNotNull(onboardingModule);
      return this;
    }

    public Builder reactNativeModule(ReactNativeModule reactNativeModule) {
      this.reactNativeModule = Preconditions.checkNotNull(reactNativeModule);
      return this;
    }

    public Builder observerModule(ObserverModule observerModule) {
      this.observerModule = Preconditions.checkNotNull(observerModule);
      return this;
    }

    public Builder analyzerModule(AnalyzerModule analyzerModule) {
      this.analyzerModule = Preconditions.checkNotNull(analyzerModule);
      return this;
    }

    @Deprecated
    public Builder phoneValidationModule(PhoneValidationModule phoneValidationModule) {
      // Rejects null but stores nothing, so the built component is identical whether or not this
      // is called.
      Preconditions.checkNotNull(phoneValidationModule);
      return this;
    }

    public Builder messageListModule(MessageListModule messageListModule) {
      this.messageListModule = Preconditions.checkNotNull(messageListModule);
      return this;
    }

    @Deprecated
    public Builder advertisementModule(AdvertisementModule advertisementModule) {
      // Same as the other deprecated setter: rejects null, keeps nothing.
      Preconditions.checkNotNull(advertisementModule);
      return this;
    }

    public Builder productListModule(ProductListModule productListModule) {
      this.productListModule = Preconditions.checkNotNull(productListModule);
      return this;
    }
  }
}
