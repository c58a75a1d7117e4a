/*
 * Defines the application-wide graph, which gathers bindings from the listed modules and serves
 * them in two ways. Inject methods fill the @Inject fields of objects built elsewhere, such as
 * activities, fragments, clients, receivers and helpers. No-argument methods hand out single
 * bindings. Those no-argument methods are also the only surface that dependent graphs can draw
 * from; DaggerStoreHeaderComponent, for example, calls talk7Domain() and restAdapterBuilder() on
 * every provider get(). Bindings marked @Singleton are shared only within one instance of this
 * component.
 */
package com.braretia.internal.di.components;

import com.evnotra.commons.network.RestAdapter;
import com.evnotra.commons.network.mqtt.RealTimeMessageService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.braretia.analyzer.Elo7DayAnalyzer;
import com.braretia.analyzer.InstallmentAnalyzer;
import com.braretia.broadcast.BootBroadcastReceiver;
import com.braretia.data.broadcast.ProductSearchBroadcastReceiver;
import com.braretia.data.broadcast.SmsBroadcastReceiver;
import com.braretia.data.client.DeviceClient;
import com.braretia.data.client.DirectSaleClient;
import com.braretia.data.client.InstallmentClient;
import com.braretia.data.client.MessageClient;
import com.braretia.data.client.ProductClient;
import com.braretia.data.client.badge.BadgesClient;
import com.braretia.data.client.feature.BucketFeatureClient;
import com.braretia.data.client.login.LoginClient;
import com.braretia.data.client.onboarding.OnboardingService;
import com.braretia.data.client.onboarding.OnboardingStore;
import com.braretia.data.client.service.DirectSaleService;
import com.braretia.data.client.service.SMSService;
import com.braretia.data.client.user.AccountClient;
import com.braretia.data.repository.MessageListRepository;
import com.braretia.data.repository.ProductListRepository;
import com.braretia.infra.CookieManager;
import com.braretia.infra.LogoutManager;
import com.braretia.infra.Talk7Config;
import com.braretia.infra.Talk7Domain;
import com.braretia.infra.VersionControl;
import com.braretia.infra.gcm.ReceiveFCMService;
import com.braretia.infra.gcm.RegistrationFCMService;
import com.braretia.infra.intent.deeplink.AppIndexingManager;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.infra.remoteconfig.Talk7RemoteRequestValues;
import com.braretia.infra.service.plugin.Talk7WidgetService;
import com.braretia.infra.smartlock.SmartLockApi;
import com.braretia.internal.di.modules.AdvertisementModule;
import com.braretia.internal.di.modules.AnalyzerModule;
import com.braretia.internal.di.modules.BroadcastModule;
import com.braretia.internal.di.modules.ClientModule;
import com.braretia.internal.di.modules.DomainModule;
import com.braretia.internal.di.modules.ImageCompressModule;
import com.braretia.internal.di.modules.MessageListModule;
import com.braretia.internal.di.modules.MqttModule;
import com.braretia.internal.di.modules.ObserverModule;
import com.braretia.internal.di.modules.OnboardingModule;
import com.braretia.internal.di.modules.PhoneValidationModule;
import com.braretia.internal.di.modules.ProductListModule;
import com.braretia.internal.di.modules.ReactNativeModule;
import com.braretia.internal.di.modules.RestModule;
import com.braretia.internal.di.modules.Talk7Module;
import com.braretia.internal.di.modules.TrackerModule;
import com.braretia.model.product.ProductStateList;
import com.braretia.presentation.ForceUpdateActivity;
import com.braretia.presentation.ShortcutsFactory;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.activity.AccountActivity;
import com.braretia.presentation.activity.BaseActivity;
import com.braretia.presentation.activity.CollectionActivityDetailActivity;
import com.braretia.presentation.activity.ConfigurableDataActivity;
import com.braretia.presentation.activity.ConversationActivity;
import com.braretia.presentation.activity.DeepLinkActivity;
import com.braretia.presentation.activity.OrderListActivity;
import com.braretia.presentation.activity.PhoneValidationActivity;
import com.braretia.presentation.activity.ProductListActivity;
import com.braretia.presentation.activity.ProductSuggestListActivity;
import com.braretia.presentation.activity.ProductSuggestListEmptyStateWebViewActivity;
import com.braretia.presentation.activity.Talk7BetaWebViewActivity;
import com.braretia.presentation.activity.Talk7OnWhatsAppActivity;
import com.braretia.presentation.activity.TemplateMessageListActivity;
import com.braretia.presentation.activity.TermsWebViewActivity;
import com.braretia.presentation.activity.WebViewActivity;
import com.braretia.presentation.activity.login.LoginVerificationActivity;
import com.braretia.presentation.activity.login.LoginVerificationFragment;
import com.braretia.presentation.activity.login.RecoveryPasswordActivity;
import com.braretia.presentation.activity.message.MessageListActivity;
import com.braretia.presentation.activity.message.MessageListBackupActivity;
import com.braretia.presentation.drawer.Talk7DrawerMenu;
import com.braretia.presentation.fragment.AccountFragment;
import com.braretia.presentation.fragment.AdvertisementDialogFragment;
import com.braretia.presentation.fragment.AdvertisementDialogOnboarding;
import com.braretia.presentation.fragment.CollectionActivityDetailFragment;
import com.braretia.presentation.fragment.CollectionsActivitiesFragment;
import com.braretia.presentation.fragment.MessageListFragment;
import com.braretia.presentation.fragment.OrderListFragment;
import com.braretia.presentation.fragment.PhoneValidationFragment;
import com.braretia.presentation.fragment.ProductListFragment;
import com.braretia.presentation.fragment.ProductSuggestListFragment;
import com.braretia.presentation.fragment.TemplateMessageListFragment;
import com.braretia.presentation.fragment.widget.TutorialWidgetFragment;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.navigation.PathNavigationResolver;
import com.braretia.presentation.productregistration.ChoosePicturesFragment;
import com.braretia.presentation.productregistration.JavaScriptEvents;
import com.braretia.presentation.productregistration.NextStepsFragment;
import com.braretia.presentation.productregistration.ProductAdvertisementWebViewActivity;
import com.braretia.presentation.productregistration.ProductRegistrationActivity;
import com.braretia.presentation.productregistration.UploadPicturesFragment;
import com.braretia.presentation.webview.url.HomeEvaluation;
import com.braretia.utils.OnboardingSharedPreference;
import com.braretia.utils.SharedPreferencesAuthentication;
import com.braretia.utils.SharedPreferencesFeatures;
import com.braretia.utils.SharedPreferencesNotificationInfo;
import com.braretia.utils.SharedPreferencesProductSuggest;
import com.braretia.utils.UrlHelper;
import com.braretia.utils.analytics.TrackerManager;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        Talk7Module.class,
        ClientModule.class,
        RestModule.class,
        BroadcastModule.class,
        TrackerModule.class,
        ImageCompressModule.class,
        MqttModule.class,
        DomainModule.class,
        OnboardingModule.class,
        ReactNativeModule.class,
        ObserverModule.class,
        AnalyzerModule.class,
        PhoneValidationModule.class,
        MessageListModule.class,
        AdvertisementModule.class,
        ProductListModule.class,
})
public interface Talk7Component {
    // Java picks the overload from the argument's static type, and members injection fills only
    // the members of that declared type and its supertypes. Until a call here runs, the target's
    // @Inject fields keep their default null.
    void inject(Talk7Application application);
    // An argument whose static type is a subtype of BaseActivity without its own overload resolves
    // to this method, so @Inject members declared only in that subtype stay unset.
    void inject(BaseActivity activity);
    void inject(NextStepsFragment fragment);
    void inject(ProductRegistrationActivity activity);
    void inject(ChoosePicturesFragment fragment);
    void inject(JavaScriptEvents events);
    void inject(UploadPicturesFragment fragment);
    void inject(HomeEvaluation homeEvaluation);
    // Unlike ProfileClient, which DaggerStoreHeaderComponent builds through ProfileClient_Factory,
    // these clients are passed in already constructed and only have their members filled, so a
    // component instance must be at hand wherever they are created.
    void inject(DeviceClient client);
    void inject(UrlHelper urlHelper);
    void inject(DirectSaleClient client);
    void inject(InstallmentClient client);
    void inject(MessageClient client);
    void inject(ProductClient client);
    void inject(BadgesClient badgesClient);
    void inject(BucketFeatureClient bucketFeatureClient);
    void inject(LoginClient loginClient);
    void inject(AccountClient accountClient);
    void inject(ProductListRepository repository);

    // DaggerStoreHeaderComponent's factories call this method and restAdapterBuilder() on every
    // get() and throw NullPointerException on a null result; removing or renaming either one
    // breaks that graph.
    Talk7Domain talk7Domain();
    // StoreHeaderModule receives this builder alongside Talk7Domain when it provides
    // ProfileService; whether callers share one builder depends on how the modules scope its
    // binding.
    RestAdapter.Builder restAdapterBuilder();
    VersionControl versionControl();
    CookieManager cookieManager();
    Talk7Config talk7Config();
    // Talk7Application is both an inject target above and exposed here; exposing it needs a
    // binding in a module, because passing an object to inject does not bind it.
    Talk7Application talk7Application();
    // Each no-argument method returns what its binding yields: a @Singleton binding gives the same
    // object on every call to one component instance, while an unscoped one may give a new object
    // each time.
    SharedPreferencesAuthentication sharedPreferencesAuthentication();
    SharedPreferencesFeatures sharedPreferencesFeatures();
    SharedPreferencesNotificationInfo sharedPreferencesNotificationInfo();
    SharedPreferencesProductSuggest sharedPreferencesProductSuggest();

    DirectSaleService directSaleService();
    TrackerManager trackerManager();
    Navigator navigator();
    ProductSearchBroadcastReceiver productSearchBroadcastReceiver();
    RemoteConfig remoteConfig();
    ShortcutsFactory shortcutsFactory();
    SMSService smsService();
    RealTimeMessageService realTimeMessageService();
    OnboardingStore onboardingStore();
    OnboardingService onboardingService();
    SmartLockApi smartLockApi();
    OnboardingSharedPreference onboardingSharedPreference();
    InstallmentAnalyzer installmentAnalyzer();
    void inject(BootBroadcastReceiver broadcastReceiver);
    void inject(SmsBroadcastReceiver broadcastReceiver);
    void inject(Talk7OnWhatsAppActivity activity);
    void inject(ConversationActivity activity);
    void inject(OrderListActivity activity);
    void inject(PhoneValidationActivity activity);
    void inject(PhoneValidationFragment fragment);
    void inject(AppIndexingManager manager);
    void inject(WebViewActivity activity);
    void inject(AccountActivity activity);
    void inject(ProductSuggestListActivity activity);
    void inject(Talk7BetaWebViewActivity activity);
    void inject(ProductAdvertisementWebViewActivity activity);
    void inject(ProductSuggestListEmptyStateWebViewActivity activity);
    void inject(Talk7DrawerMenu talk7DrawerMenu);
    // Where a method sits in this interface has no effect on the graph; mixing no-argument and
    // inject methods, as here, changes nothing.
    MessageListRepository messageListRepository();
    void inject(MessageListActivity messageListActivity);
    void inject(MessageListFragment messageListFragment);
    void inject(TemplateMessageListActivity templateMessageListActivity);
    void inject(LoginVerificationFragment loginVerificationFragment);
    void inject(LoginVerificationActivity activity);
    // Model objects such as ProductStateList are injected the same way as screens, so any of their
    // methods that read an injected field before this call runs will see null.
    void inject(ProductStateList productStateList);
    void inject(RegistrationFCMService registrationFCMService);
    // FirebaseMessaging is a library type without an @Inject constructor, so one of the listed
    // modules must supply it.
    FirebaseMessaging firebaseMessaging();
    void inject(ReceiveFCMService receiveFCMService);
    void inject(ProductSuggestListFragment productSuggestListFragment);
    void inject(Elo7DayAnalyzer elo7DayAnalyzer);
    void inject(MessageListBackupActivity messageListBackupActivity);
    void inject(ProductListActivity productListActivity);
    void inject(DeepLinkActivity deepLinkActivity);
    void inject(OrderListFragment orderListFragment);
    void inject(ConfigurableDataActivity configurableDataActivity);
    void inject(ForceUpdateActivity forceUpdateActivity);
    void inject(Talk7RemoteRequestValues talk7RemoteRequestValues);
    void inject(RecoveryPasswordActivity recoveryPasswordActivity);
    void inject(AccountFragment accountFragment);
    void inject(LogoutManager logoutManager);
    void inject(CollectionsActivitiesFragment fragment);
    void inject(CollectionActivityDetailFragment fragment);
    void inject(CollectionActivityDetailActivity activity);
    void inject(TemplateMessageListFragment templateMessageListFragment);
    void inject(Talk7WidgetService talk7WidgetService);
    void inject(TermsWebViewActivity termsWebViewActivity);
    void inject(TutorialWidgetFragment tutorialWidgetFragment);
    void inject(ProductListFragment productListFragment);
    void inject(AdvertisementDialogFragment advertisementDialogFragment);
    void inject(AdvertisementDialogOnboarding advertisementDialogOnboarding);
    // Objects such as PathNavigationResolver and the advertisement dialogs get only members
    // injection here. A new target type needs an overload with its exact parameter type; otherwise
    // the call falls back to a supertype overload or fails to compile.
    void inject(PathNavigationResolver pathNavigationResolver);
}
