/*
 * Declares the application-wide Dagger bindings: preferences helpers, Firebase services, remote
 * config, browser choice, onboarding storage, tutorial widgets, REST adapter and navigation
 * helpers. Bindings marked @Singleton are created once per component and reused. The others run
 * their method on every request. Several bindings chain: FirebaseRemoteConfig feeds RemoteConfig,
 * BucketManager feeds BktcManager, and AccountPresenter is re-exposed as
 * OnAccountPresenterListener.
 */
package com.braretia.internal.di.modules;

import android.content.Context;

import com.evnotra.commons.model.Permission;
import com.evnotra.commons.network.BktcManager;
import com.evnotra.commons.network.RestAdapter;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.braretia.R;
import com.braretia.data.client.onboarding.DefaultOnboardingStore;
import com.braretia.data.client.onboarding.OnboardingStore;
import com.braretia.data.repository.ProductListRepository;
import com.braretia.database.preferences.Talk7OnWhatsAppPreferences;
import com.braretia.infra.AppVersion;
import com.braretia.infra.ImageCompressor;
import com.braretia.infra.Talk7Config;
import com.braretia.infra.Talk7Domain;
import com.braretia.infra.browser.Browser;
import com.braretia.infra.browser.ChromeCustomTab;
import com.braretia.infra.browser.DefaultBrowser;
import com.braretia.infra.config.BucketManager;
import com.braretia.infra.config.ConfigurableDataSharedPreference;
import com.braretia.infra.config.CustomConfigurationRule;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.infra.smartlock.SmartLockApi;
import com.braretia.model.PaginatedList;
import com.braretia.model.infra.Features;
import com.braretia.presentation.ShortcutsFactory;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.fragment.widget.TutorialWidgetManager;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.navigation.PathNavigationResolver;
import com.braretia.presentation.presenter.AccountPresenter;
import com.braretia.presentation.presenter.OnAccountPresenterListener;
import com.braretia.presentation.productregistration.NextStepsFragmentPresenter;
import com.braretia.presentation.productregistration.NextStepsPresenter;
import com.braretia.utils.OnboardingSharedPreference;
import com.braretia.utils.SharedPreferencesAuthentication;
import com.braretia.utils.SharedPreferencesFeatures;
import com.braretia.utils.SharedPreferencesNotificationInfo;
import com.braretia.utils.SharedPreferencesProductSuggest;
import com.braretia.utils.UrlHelper;
import com.braretia.utils.widget.TutorialWidgetSharedPreferences;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class Talk7Module {

    /**
     * The application passed at construction; some bindings use it directly, while providerContext
     * uses the static accessor instead.
     */
    protected final Talk7Application application;

    public Talk7Module(Talk7Application application) {
        this.application = application;
    }

    @Provides
    public Talk7Application providerTalk7Application(){
        return application;
    }

    @Provides
    public Context providerContext(){
        return Talk7Application.getApplication();
    }

    @Provides
    public SharedPreferencesAuthentication sharedPreferencesAuthentication() {
        return new SharedPreferencesAuthentication();
    }

    @Singleton
    @Provides
    public SharedPreferencesNotificationInfo sharedPreferencesNotificationInfo() {
        return new SharedPreferencesNotificationInfo();
    }


    @Provides
    public Permission.Builder providePermissionBuilder() {
        return new Permission.Builder();
    }

    @Provides
    public PaginatedList providesPaginatedList(){
        return new PaginatedList();
    }

    @Provides
    public FirebaseAnalytics providesFirebaseAnalytics(){
        return FirebaseAnalytics.getInstance(application);
    }

    @Provides
    @Singleton
    public FirebaseRemoteConfig providesFirebaseRemoteConfig() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .setMinimumFetchIntervalInSeconds(1200L)
                .build();
        firebaseRemoteConfig.setConfigSettings(firebaseRemoteConfigSettings);
        firebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        return firebaseRemoteConfig;
    }

    @Provides
    @Singleton
    public RemoteConfig providesRemoteConfig(FirebaseRemoteConfig firebaseRemoteConfig) {
        return new RemoteConfig(firebaseRemoteConfig);
    }

    @Provides
    @Singleton
    public ImageCompressor providesImageCompress() {
        return new ImageCompressor(application);
    }

    @Provides
    @Singleton
    public Talk7Domain providesTalk7Domain(Talk7Config builcConfig,  ConfigurableDataSharedPreference configurableDataSharedPreference) {
        return new Talk7Domain(builcConfig, configurableDataSharedPreference);
    }

    @Provides
    @Singleton
    public AppVersion providesAppVersion(){
        return new AppVersion();
    }

    @Provides
    public NextStepsPresenter providesNextStepsPresenter(ProductListRepository productListRepository) {
        return new NextStepsFragmentPresenter(productListRepository);
    }

    @Singleton
    @Provides
    public BktcManager providesBktcManager(BucketManager bucketManager) {
        return new BktcManager(bucketManager.getBucket());
    }

    @Provides
    @Singleton
    public SharedPreferencesProductSuggest providesSharedPreferencesProductSuggest(){
        return new SharedPreferencesProductSuggest();
    }

    @Provides
    @Singleton
    public SharedPreferencesFeatures providesSharedPreferencesFeatures() {
        return new SharedPreferencesFeatures();
    }

    @Provides
    @Singleton
    public FirebaseMessaging providesFirebaseMessaging(){
        return FirebaseMessaging.getInstance();
    }

    @Provides
    public SmartLockApi providesSmartLockApi(Context applicationContext) {
        return new SmartLockApi(applicationContext);
    }

    @Provides
    @Singleton
    public Browser providesBrowser(Navigator navigator) {
        if(ChromeCustomTab.isChromeCustomTabAvailable(application.getApplicationContext())) {
            return new ChromeCustomTab();
        } else {
            return new DefaultBrowser(navigator);
        }
    }

    @Singleton
    @Provides
    public OnboardingStore providesOnboardingStore(OnboardingSharedPreference onboardingSharedPreference) {
        return new DefaultOnboardingStore(onboardingSharedPreference);
    }

    @Singleton
    @Provides
    public CustomConfigurationRule providesCustomConfigurationRule() {
        return new CustomConfigurationRule();
    }
    

    @Provides
    public TutorialWidgetSharedPreferences providesTutorialWidgetSharedPreferences() {
        return new TutorialWidgetSharedPreferences();
    }

    @Provides
    public TutorialWidgetManager providesTutorialWidgetManager(TutorialWidgetSharedPreferences tutorialWidgetSharedPreferences,
                                                               Talk7OnWhatsAppPreferences talk7OnWhatsAppPreferences) {
        return new TutorialWidgetManager(tutorialWidgetSharedPreferences,
                talk7OnWhatsAppPreferences,
                new Features());
    }

    @Provides
    public RestAdapter providesRestAdapter(RestAdapter.Builder builder, Talk7Domain talk7Domain){
        return builder.withFactory(GsonConverterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    public ShortcutsFactory providesShortcutFactory(Context applicationContext) {
        return new ShortcutsFactory(applicationContext);
    }

    @Provides
    public PathNavigationResolver providesPathNavigationResolver(Talk7Domain talk7Domain) {
        return new PathNavigationResolver(talk7Domain);
    }

    @Provides
    public UrlHelper providesUrlUtils(){
        return new UrlHelper();
    }

    @Provides
    public OnAccountPresenterListener provideOnAccountPresenterListener(AccountPresenter presenter) {
        return presenter;
    }

}
