/*
 * Dagger MembersInjector that fills the twelve @Inject fields of SplashActivity. A Provider for
 * each field is stored at construction. injectMembers calls every provider's get() and assigns the
 * result directly to the field; this works because those fields are package-private and this class
 * shares their package. The static inject methods do the same for one field at a time. Values are
 * taken from the providers at call time, so whether an instance is new or shared depends on each
 * provider's scope.
 */
package com.braretia.presentation.activity;

import com.evnotra.commons.network.mqtt.RealTimeMessageService;
import com.braretia.data.client.FeatureClient;
import com.braretia.data.client.InstallmentClient;
import com.braretia.data.client.feature.BucketFeatureClient;
import com.braretia.infra.VersionControl;
import com.braretia.infra.gcm.PushNotificationHelper;
import com.braretia.presentation.ShortcutsFactory;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.presenter.SplashPresenter;
import com.braretia.utils.SharedPreferencesAuthentication;
import com.braretia.utils.SharedPreferencesFeatures;
import com.braretia.utils.SharedPreferencesNotificationInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only final provider references, so one injector can fill any number of activity instances.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * One provider per injected field, in the same order as the fields are declared in
   * SplashActivity.
   */
  private final Provider<VersionControl> versionControlProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider;

  private final Provider<SharedPreferencesNotificationInfo>
      sharedPreferencesNotificationInfoProvider;

  private final Provider<PushNotificationHelper> pushNotificationHelperProvider;

  private final Provider<SplashPresenter> splashPresenterProvider;

  private final Provider<ShortcutsFactory> shortcutsFactoryProvider;

  private final Provider<BucketFeatureClient> bucketFeatureClientProvider;

  private final Provider<InstallmentClient> installmentClientProvider;

  private final Provider<FeatureClient> featureClientProvider;

  private final Provider<SharedPreferencesFeatures> sharedPreferencesFeaturesProvider;

  private final Provider<RealTimeMessageService> realTimeMessageServiceProvider;

  /**
   * Stores the providers without calling them, so nothing is fetched until injectMembers or a
   * static inject method runs. Null providers are not rejected here; they only fail with a
   * NullPointerException at injection.
   */
  public SplashActivity_MembersInjector(
      Provider<VersionControl> versionControlProvider,
      Provider<Navigator> navigatorProvider,
      Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider,
      Provider<SharedPreferencesNotificationInfo> sharedPreferencesNotificationInfoProvider,
      Provider<PushNotificationHelper> pushNotificationHelperProvider,
      Provider<SplashPresenter> splashPresenterProvider,
      Provider<ShortcutsFactory> shortcutsFactoryProvider,
      Provider<BucketFeatureClient> bucketFeatureClientProvider,
      Provider<InstallmentClient> installmentClientProvider,
      Provider<FeatureClient> featureClientProvider,
      Provider<SharedPreferencesFeatures> sharedPreferencesFeaturesProvider,
      Provider<RealTimeMessageService> realTimeMessageServiceProvider) {
    this.versionControlProvider = versionControlProvider;
    this.navigatorProvider = navigatorProvider;
    this.sharedPreferencesAuthenticationProvider = sharedPreferencesAuthenticationProvider;
    this.sharedPreferencesNotificationInfoProvider = sharedPreferencesNotificationInfoProvider;
    this.pushNotificationHelperProvider = pushNotificationHelperProvider;
    this.splashPresenterProvider = splashPresenterProvider;
    this.shortcutsFactoryProvider = shortcutsFactoryProvider;
    this.bucketFeatureClientProvider = bucketFeatureClientProvider;
    this.installmentClientProvider = installmentClientProvider;
    this.featureClientProvider = featureClientProvider;
    this.sharedPreferencesFeaturesProvider = sharedPreferencesFeaturesProvider;
    this.realTimeMessageServiceProvider = realTimeMessageServiceProvider;
  }

  /**
   * Static factory that forwards its providers, in identical order, to the constructor.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<VersionControl> versionControlProvider,
      Provider<Navigator> navigatorProvider,
      Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider,
      Provider<SharedPreferencesNotificationInfo> sharedPreferencesNotificationInfoProvider,
      Provider<PushNotificationHelper> pushNotificationHelperProvider,
      Provider<SplashPresenter> splashPresenterProvider,
      Provider<ShortcutsFactory> shortcutsFactoryProvider,
      Provider<BucketFeatureClient> bucketFeatureClientProvider,
      Provider<InstallmentClient> installmentClientProvider,
      Provider<FeatureClient> featureClientProvider,
      Provider<SharedPreferencesFeatures> sharedPreferencesFeaturesProvider,
      Provider<RealTimeMessageService> realTimeMessageServiceProvider) {
    return new SplashActivity_MembersInjector(
        versionControlProvider,
        navigatorProvider,
        sharedPreferencesAuthenticationProvider,
        sharedPreferencesNotificationInfoProvider,
        pushNotificationHelperProvider,
        splashPresenterProvider,
        shortcutsFactoryProvider,
        bucketFeatureClientProvider,
        installmentClientProvider,
        featureClientProvider,
        sharedPreferencesFeaturesProvider,
        realTimeMessageServiceProvider);
  }

  /**
   * Rejects a null activity up front with a NullPointerException that carries a message, instead
   * of failing at the first field write.
   */
  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field receives the result of one get() call on its own provider, in declaration order.
    // A provider that throws leaves every field after it unset.
    instance.versionControl = versionControlProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.sharedPreferencesAuthentication = sharedPreferencesAuthenticationProvider.get();
    instance.sharedPreferencesNotificationInfo = sharedPreferencesNotificationInfoProvider.get();
    instance.pushNotificationHelper = pushNotificationHelperProvider.get();
    instance.splashPresenter = splashPresenterProvider.get();
    instance.shortcutsFactory = shortcutsFactoryProvider.get();
    instance.bucketFeatureClient = bucketFeatureClientProvider.get();
    instance.installmentClient = installmentClientProvider.get();
    instance.featureClient = featureClientProvider.get();
    instance.sharedPreferencesFeatures = sharedPreferencesFeaturesProvider.get();
    instance.realTimeMessageService = realTimeMessageServiceProvider.get();
  }

  /**
   * Sets only versionControl. Unlike injectMembers it has no null check, so a null instance fails
   * with a plain NullPointerException on the field write.
   */
  public static void injectVersionControl(
      SplashActivity instance, Provider<VersionControl> versionControlProvider) {
    instance.versionControl = versionControlProvider.get();
  }

  /**
   * Sets the Navigator instance that SplashActivity uses for every navigation except the Play
   * Store redirect, which goes through a static Navigator method.
   */
  public static void injectNavigator(
      SplashActivity instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  /**
   * SplashActivity reads this field for every isLogged check during setup, so it must be set
   * before onSupported runs.
   */
  public static void injectSharedPreferencesAuthentication(
      SplashActivity instance,
      Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider) {
    instance.sharedPreferencesAuthentication = sharedPreferencesAuthenticationProvider.get();
  }

  /**
   * The notification info set here is cleared in SplashActivity.onCreate right after injection.
   */
  public static void injectSharedPreferencesNotificationInfo(
      SplashActivity instance,
      Provider<SharedPreferencesNotificationInfo> sharedPreferencesNotificationInfoProvider) {
    instance.sharedPreferencesNotificationInfo = sharedPreferencesNotificationInfoProvider.get();
  }

  /**
   * Sets the helper that onCreate uses to capture the push id from the launch intent's extras.
   */
  public static void injectPushNotificationHelper(
      SplashActivity instance, Provider<PushNotificationHelper> pushNotificationHelperProvider) {
    instance.pushNotificationHelper = pushNotificationHelperProvider.get();
  }

  /**
   * The presenter set here receives SplashActivity's onCreate call.
   */
  public static void injectSplashPresenter(
      SplashActivity instance, Provider<SplashPresenter> splashPresenterProvider) {
    instance.splashPresenter = splashPresenterProvider.get();
  }

  /**
   * SplashActivity uses the shortcuts factory only on API 25 and later, and only for logged-in
   * users.
   */
  public static void injectShortcutsFactory(
      SplashActivity instance, Provider<ShortcutsFactory> shortcutsFactoryProvider) {
    instance.shortcutsFactory = shortcutsFactoryProvider.get();
  }

  /**
   * Bucket features are loaded after every successful remote values fetch, whether or not the user
   * is logged in.
   */
  public static void injectBucketFeatureClient(
      SplashActivity instance, Provider<BucketFeatureClient> bucketFeatureClientProvider) {
    instance.bucketFeatureClient = bucketFeatureClientProvider.get();
  }

  /**
   * SplashActivity uses the installment client only when the user is logged in.
   */
  public static void injectInstallmentClient(
      SplashActivity instance, Provider<InstallmentClient> installmentClientProvider) {
    instance.installmentClient = installmentClientProvider.get();
  }

  /**
   * Features returned by this client are persisted through the SharedPreferencesFeatures instance
   * set below.
   */
  public static void injectFeatureClient(
      SplashActivity instance, Provider<FeatureClient> featureClientProvider) {
    instance.featureClient = featureClientProvider.get();
  }

  public static void injectSharedPreferencesFeatures(
      SplashActivity instance,
      Provider<SharedPreferencesFeatures> sharedPreferencesFeaturesProvider) {
    instance.sharedPreferencesFeatures = sharedPreferencesFeaturesProvider.get();
  }

  /**
   * SplashActivity connects the real-time service only for logged-in users, after the remote
   * values fetch succeeds.
   */
  public static void injectRealTimeMessageService(
      SplashActivity instance,
      Provider<RealTimeMessageService> realTimeMessageServiceProvider) {
    instance.realTimeMessageService = realTimeMessageServiceProvider.get();
  }
}
