/*
 * Wires the splash screen's object graph with Dagger. A Builder collects a SplashModule and a
 * parent Talk7Component, and build() checks both before initialize() links Provider objects in
 * dependency order. inject() then fills a SplashActivity. Parent-owned objects such as version
 * control, navigator, preference stores and the real-time message service come through small
 * adapters that reject null. Context, presenter and RestAdapter come from SplashModule factories.
 * No provider is wrapped in DoubleCheck, so this component caches nothing itself; each get() goes
 * back to its factory or to the parent.
 */
package com.braretia.internal.di.components;

import android.content.Context;

import com.evnotra.commons.network.RestAdapter;
import com.evnotra.commons.network.mqtt.RealTimeMessageService;
import com.braretia.data.client.FeatureClient;
import com.braretia.data.client.FeatureClient_Factory;
import com.braretia.data.client.InstallmentClient;
import com.braretia.data.client.InstallmentClient_Factory;
import com.braretia.data.client.feature.BucketFeatureClient;
import com.braretia.data.client.feature.BucketFeatureClient_Factory;
import com.braretia.database.preferences.Talk7OnWhatsAppPreferences;
import com.braretia.database.preferences.Talk7OnWhatsAppPreferences_Factory;
import com.braretia.infra.Talk7Domain;
import com.braretia.infra.VersionControl;
import com.braretia.infra.gcm.PushNotificationHelper;
import com.braretia.infra.gcm.PushNotificationHelper_Factory;
import com.braretia.infra.system.ServiceWatcher;
import com.braretia.infra.system.ServiceWatcher_Factory;
import com.braretia.infra.system.SystemPermissions;
import com.braretia.infra.system.SystemPermissions_Factory;
import com.braretia.internal.di.modules.SplashModule;
import com.braretia.internal.di.modules.SplashModule_ProviderContextFactory;
import com.braretia.internal.di.modules.SplashModule_ProvidesRestAdapterFactory;
import com.braretia.internal.di.modules.SplashModule_ProvidesSplashPresenterFactory;
import com.braretia.presentation.ShortcutsFactory;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.activity.SplashActivity;
import com.braretia.presentation.activity.SplashActivity_MembersInjector;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.presenter.SplashPresenter;
import com.braretia.presentation.presenter.Talk7OnWhatsApp;
import com.braretia.presentation.presenter.Talk7OnWhatsApp_Factory;
import com.braretia.utils.SharedPreferencesAuthentication;
import com.braretia.utils.SharedPreferencesFeatures;
import com.braretia.utils.SharedPreferencesNotificationInfo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Fields are assigned once in initialize() and are afterwards only read through the members
 * injector.
 */
public final class DaggerSplashComponent implements SplashComponent {
  /**
   * Declared first but assigned only after talk7OnWhatsAppProvider exists, because the module's
   * presenter factory needs it.
   */
  private Provider<SplashPresenter> providesSplashPresenterProvider;

  private Provider<VersionControl> versionControlProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider;

  private Provider<SharedPreferencesNotificationInfo> sharedPreferencesNotificationInfoProvider;

  private Provider<PushNotificationHelper> pushNotificationHelperProvider;

  private Provider<Context> providerContextProvider;

  private Provider<SystemPermissions> systemPermissionsProvider;

  private Provider<ServiceWatcher> serviceWatcherProvider;

  private Provider<Talk7Application> talk7ApplicationProvider;

  private Provider<Talk7OnWhatsAppPreferences> talk7OnWhatsAppPreferencesProvider;

  private Provider<Talk7OnWhatsApp> talk7OnWhatsAppProvider;

  private Provider<ShortcutsFactory> shortcutsFactoryProvider;

  private Provider<RestAdapter.Builder> restAdapterBuilderProvider;

  private Provider<Talk7Domain> talk7DomainProvider;

  private Provider<RestAdapter> providesRestAdapterProvider;

  private Provider<BucketFeatureClient> bucketFeatureClientProvider;

  private Provider<InstallmentClient> installmentClientProvider;

  private Provider<FeatureClient> featureClientProvider;

  private Provider<SharedPreferencesFeatures> sharedPreferencesFeaturesProvider;

  private Provider<RealTimeMessageService> realTimeMessageServiceProvider;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  /**
   * Private so that instances come only from Builder.build(), after both inputs have been checked.
   */
  private DaggerSplashComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory receives a provider field's value at the moment it is passed, so every dependency
   * must be assigned above its first use, or a null provider is handed on. The adapters copy
   * builder.talk7Component into a final field when they are created.
   */
  private void initialize(final Builder builder) {

    // Adapter pattern used for every parent-backed provider: get() calls the parent on each
    // request and throws NullPointerException with this message if the parent returns null.
    this.versionControlProvider =
        new Factory<VersionControl>() {
          private final Talk7Component talk7Component = builder.talk7Component;

          @Override
          public VersionControl get() {
            return Preconditions.checkNotNull(
                talk7Component.versionControl(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.navigatorProvider =
        new Factory<Navigator>() {
          private final Talk7Component talk7Component = builder.talk7Component;

          @Override
          public Navigator get() {
            return Preconditions.checkNotNull(
                talk7Component.navigator(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.sharedPreferencesAuthenticationProvider =
        new Factory<SharedPreferencesAuthentication>() {
          private final Talk7Component talk7Component = builder.talk7Component;

          @Override
          public SharedPreferencesAuthentication get() {
            return Preconditions.checkNotNull(
                talk7Component.sharedPreferencesAuthentication(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.sharedPreferencesNotificationInfoProvider =
        new Factory<SharedPreferencesNotificationInfo>() {
          private final Talk7Component talk7Component = builder.talk7Component;

          @Override
          public SharedPreferencesNotificationInfo get() {
            return Preconditions.checkNotNull(
                talk7Component.sharedPreferencesNotificationInfo(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The push helper depends only on the notification info store from the parent, assigned just
    // above.
    this.pushNotificationHelperProvider =
        PushNotificationHelper_Factory.create(sharedPreferencesNotificationInfoProvider);

    // One module-backed context provider is shared by SystemPermissions, ServiceWatcher and
    // Talk7OnWhatsApp, so it must be assigned before all three.
    this.providerContextProvider =
        SplashModule_ProviderContextFactory.create(builder.splashModule);

    this.systemPermissionsProvider =
        SystemPermissions_Factory.create(providerContextProvider);

    this.serviceWatcherProvider =
        ServiceWatcher_Factory.create(providerContextProvider);

    this.talk7ApplicationProvider =
        new Factory<Talk7Application>() {
          private final Talk7Component talk7Component = builder.talk7Component;

          @Override
          public Talk7Application get() {
            return Preconditions.checkNotNull(
                talk7Component.talk7Application(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Takes the application object from the parent as its input, not the module context.
    this.talk7OnWhatsAppPreferencesProvider =
        Talk7OnWhatsAppPreferences_Factory.create(talk7ApplicationProvider);

    // Combines four providers built just above; moving any of those assignments below this line
    // would pass null into the factory.
    this.talk7OnWhatsAppProvider =
        Talk7OnWhatsApp_Factory.create(
            providerContextProvider,
            systemPermissionsProvider,
            serviceWatcherProvider,
            talk7OnWhatsAppPreferencesProvider);

    // The presenter comes from the module, with Talk7OnWhatsApp as its only provider input.
    // Without DoubleCheck, nothing here keeps the instance between get() calls.
    this.providesSplashPresenterProvider =
        SplashModule_ProvidesSplashPresenterFactory.create(builder.splashModule, talk7OnWhatsAppProvider);

    this.shortcutsFactoryProvider =
        new Factory<ShortcutsFactory>() {
          private final Talk7Component talk7Component = builder.talk7Component;

          @Override
          public ShortcutsFactory get() {
            return Preconditions.checkNotNull(
                talk7Component.shortcutsFactory(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.restAdapterBuilderProvider =
        new Factory<RestAdapter.Builder>() {
          private final Talk7Component talk7Component = builder.talk7Component;

          @Override
          public RestAdapter.Builder get() {
            return Preconditions.checkNotNull(
                talk7Component.restAdapterBuilder(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.talk7DomainProvider =
        new Factory<Talk7Domain>() {
          private final Talk7Component talk7Component = builder.talk7Component;

          @Override
          public Talk7Domain get() {
            return Preconditions.checkNotNull(
                talk7Component.talk7Domain(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The module builds the RestAdapter from the parent's builder and domain. Both the bucket
    // feature client and the installment client take it as their input.
    this.providesRestAdapterProvider =
        SplashModule_ProvidesRestAdapterFactory.create(
            builder.splashModule, restAdapterBuilderProvider, talk7DomainProvider);

    this.bucketFeatureClientProvider =
        BucketFeatureClient_Factory.create(providesRestAdapterProvider);

    this.installmentClientProvider =
        InstallmentClient_Factory.create(providesRestAdapterProvider);

    // Unlike the two clients above, the feature client takes the parent's RestAdapter.Builder
    // directly instead of the module's RestAdapter.
    this.featureClientProvider =
        FeatureClient_Factory.create(restAdapterBuilderProvider);

    this.sharedPreferencesFeaturesProvider =
        new Factory<SharedPreferencesFeatures>() {
          private final Talk7Component talk7Component = builder.talk7Component;

          @Override
          public SharedPreferencesFeatures get() {
            return Preconditions.checkNotNull(
                talk7Component.sharedPreferencesFeatures(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.realTimeMessageServiceProvider =
        new Factory<RealTimeMessageService>() {
          private final Talk7Component talk7Component = builder.talk7Component;

          @Override
          public RealTimeMessageService get() {
            return Preconditions.checkNotNull(
                talk7Component.realTimeMessageService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Assigned last because it consumes twelve providers, from version control through the
    // real-time message service. Each inject() pulls its dependencies for the activity through
    // these providers.
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(
            versionControlProvider,
            navigatorProvider,
            sharedPreferencesAuthenticationProvider,
            sharedPreferencesNotificationInfoProvider,
            pushNotificationHelperProvider,
            providesSplashPresenterProvider,
            shortcutsFactoryProvider,
            bucketFeatureClientProvider,
            installmentClientProvider,
            featureClientProvider,
            sharedPreferencesFeaturesProvider,
            realTimeMessageServiceProvider);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    // A null from the parent surfaces here, through the NullPointerException thrown by the adapter
    // concerned.
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  /**
   * Both setters must be called before build(); a second call to a setter replaces the earlier
   * value.
   */
  public static final class Builder {
    private SplashModule splashModule;

    private Talk7Component talk7Component;

    private Builder() {}

    /**
     * The module is checked first, so with neither input set, the IllegalStateException names
     * SplashModule.
     */
    public SplashComponent build() {
      if (splashModule == null) {
        throw new IllegalStateException(SplashModule.class.getCanonicalName() + " must be set");
      }
      if (talk7Component == null) {
        throw new IllegalStateException(Talk7Component.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(this);
    }

    /**
     * Throws NullPointerException on null, so build() sees null only when this setter was never
     * called.
     */
    public Builder splashModule(SplashModule splashModule) {
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    /**
     * Same null rule; every adapter in initialize() reads this parent.
     */
    public Builder talk7Component(Talk7Component talk7Component) {
      this.talk7Component = Preconditions.checkNotNull(talk7Component);
      return this;
    }
  }
}
