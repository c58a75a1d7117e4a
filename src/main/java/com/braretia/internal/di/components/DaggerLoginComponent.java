/*
 * Wires the login screen's object graph with Dagger. A Builder collects a LoginModule and a parent
 * Talk7Component, and build() checks that both are set before initialize() links Provider objects
 * in dependency order. Objects owned by the parent reach this graph through small adapters that
 * reject null. Screen-specific objects (view, context, login service, smart lock manager, rest
 * adapter, crashlytics observer) come from LoginModule factories. Only the LoginPresenter provider
 * is wrapped in DoubleCheck, so one presenter serves the whole component, and inject() is the
 * single entry point that fills a LoginActivity.
 */
package com.braretia.internal.di.components;

import android.content.Context;

import com.evnotra.commons.network.RestAdapter;
import com.evnotra.commons.network.mqtt.RealTimeMessageService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.braretia.data.client.InstallmentClient;
import com.braretia.data.client.InstallmentClient_Factory;
import com.braretia.data.client.login.LoginClient;
import com.braretia.data.client.login.LoginClient_Factory;
import com.braretia.data.client.login.LoginService;
import com.braretia.infra.CacheCleaner;
import com.braretia.infra.CacheCleaner_Factory;
import com.braretia.infra.FirebaseTopicManager;
import com.braretia.infra.FirebaseTopicManager_Factory;
import com.braretia.infra.Talk7Domain;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.infra.smartlock.CredentialRequestResultCallback;
import com.braretia.infra.smartlock.SmartLockApi;
import com.braretia.infra.smartlock.SmartLockManager;
import com.braretia.infra.smartlock.sms.PhoneVerificationSharedPreferences;
import com.braretia.infra.smartlock.sms.PhoneVerificationSharedPreferences_Factory;
import com.braretia.internal.di.modules.LoginModule;
import com.braretia.internal.di.modules.LoginModule_ProvideLoginViewFactory;
import com.braretia.internal.di.modules.LoginModule_ProvidesContextFactory;
import com.braretia.internal.di.modules.LoginModule_ProvidesCrashlyticsObserverFactory;
import com.braretia.internal.di.modules.LoginModule_ProvidesCredentialRequestResultCallbackFactory;
import com.braretia.internal.di.modules.LoginModule_ProvidesLoginServiceFactory;
import com.braretia.internal.di.modules.LoginModule_ProvidesRestAdapterFactory;
import com.braretia.internal.di.modules.LoginModule_ProvidesSmartLockManagerFactory;
import com.braretia.observer.observables.CrashlyticsObserver;
import com.braretia.presentation.ShortcutsFactory;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.activity.LoginActivity;
import com.braretia.presentation.activity.LoginActivity_MembersInjector;
import com.braretia.presentation.activity.LoginView;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.presenter.LoginPresenter;
import com.braretia.presentation.presenter.LoginPresenter_Factory;
import com.braretia.presentation.presenter.LoginPresenter_MembersInjector;
import com.braretia.utils.SharedPreferencesAuthentication;
import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each field is assigned exactly once in initialize() and is afterwards only read, so the wiring
 * of a given instance never changes.
 */
public final class DaggerLoginComponent implements LoginComponent {
  /**
   * Declared first but assigned near the end of initialize(), after every provider the presenter
   * factory consumes exists.
   */
  private Provider<LoginPresenter> loginPresenterProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<TrackerManager> trackerManagerProvider;

  private Provider<RemoteConfig> remoteConfigProvider;

  private Provider<Talk7Application> talk7ApplicationProvider;

  private Provider<PhoneVerificationSharedPreferences> phoneVerificationSharedPreferencesProvider;

  private Provider<ShortcutsFactory> shortcutsFactoryProvider;

  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private Provider<LoginView> provideLoginViewProvider;

  private Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider;

  private Provider<Talk7Domain> talk7DomainProvider;

  private Provider<RestAdapter.Builder> restAdapterBuilderProvider;

  private Provider<LoginService> providesLoginServiceProvider;

  private Provider<LoginClient> loginClientProvider;

  private Provider<SmartLockApi> smartLockApiProvider;

  private Provider<CredentialRequestResultCallback> providesCredentialRequestResultCallbackProvider;

  private Provider<SmartLockManager> providesSmartLockManagerProvider;

  private Provider<RealTimeMessageService> realTimeMessageServiceProvider;

  private Provider<Context> providesContextProvider;

  private Provider<RestAdapter> providesRestAdapterProvider;

  private Provider<InstallmentClient> installmentClientProvider;

  private Provider<CrashlyticsObserver> providesCrashlyticsObserverProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private Provider<FirebaseMessaging> firebaseMessagingProvider;

  private Provider<FirebaseTopicManager> firebaseTopicManagerProvider;

  private Provider<CacheCleaner> cacheCleanerProvider;

  /**
   * Private so that instances come only from Builder.build(), which has already checked that both
   * inputs are set.
   */
  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory receives a field's current value, so a field must be assigned
   * before the line that passes it on. Moving an assignment below its first use would hand a null
   * provider in. Each adapter copies builder.talk7Component into its own final field when it is
   * created, so later Builder calls do not affect it.
   */
  private void initialize(final Builder builder) {

    // Pattern reused for every parent-backed provider: get() asks the parent component on each
    // call. A null return becomes a NullPointerException with this message, raised when something
    // is injected, not at build().
    this.navigatorProvider =
        new Factory<Navigator>() {
          private final Talk7Component talk7Component = builder.talk7Component;

          @Override
          public Navigator get() {
            return Preconditions.checkNotNull(
                talk7Component.navigator(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.trackerManagerProvider =
        new Factory<TrackerManager>() {
          private final Talk7Component talk7Component = builder.talk7Component;

          @Override
          public TrackerManager get() {
            return Preconditions.checkNotNull(
                talk7Component.trackerManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.remoteConfigProvider =
        new Factory<RemoteConfig>() {
          private final Talk7Component talk7Component = builder.talk7Component;

          @Override
          public RemoteConfig get() {
            return Preconditions.checkNotNull(
                talk7Component.remoteConfig(), "Cannot return null from a non-@Nullable component method");
          }
        };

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

    // Depends on the application adapter just above, so it must stay after that assignment.
    this.phoneVerificationSharedPreferencesProvider =
        PhoneVerificationSharedPreferences_Factory.create(talk7ApplicationProvider);

    this.shortcutsFactoryProvider =
        new Factory<ShortcutsFactory>() {
          private final Talk7Component talk7Component = builder.talk7Component;

          @Override
          public ShortcutsFactory get() {
            return Preconditions.checkNotNull(
                talk7Component.shortcutsFactory(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Supplies ShortcutsFactory to a LoginPresenter; it is handed to LoginPresenter_Factory below
    // rather than used directly.
    this.loginPresenterMembersInjector =
        LoginPresenter_MembersInjector.create(
            shortcutsFactoryProvider);

    // The view, login service, credential callback, smart lock manager, context, rest adapter and
    // crashlytics observer providers all receive this same LoginModule instance.
    this.provideLoginViewProvider =
        LoginModule_ProvideLoginViewFactory.create(builder.loginModule);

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

    this.talk7DomainProvider =
        new Factory<Talk7Domain>() {
          private final Talk7Component talk7Component = builder.talk7Component;

          @Override
          public Talk7Domain get() {
            return Preconditions.checkNotNull(
                talk7Component.talk7Domain(),
                "Cannot return null from a non-@Nullable component method");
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

    // The login service needs both the domain and the rest adapter builder from the parent, which
    // is why those two adapters are created immediately above.
    this.providesLoginServiceProvider =
        LoginModule_ProvidesLoginServiceFactory.create(
            builder.loginModule, talk7DomainProvider, restAdapterBuilderProvider);

    // The login client combines stored authentication preferences from the parent with the
    // module's login service.
    this.loginClientProvider =
        LoginClient_Factory.create(sharedPreferencesAuthenticationProvider, providesLoginServiceProvider);

    this.smartLockApiProvider =
        new Factory<SmartLockApi>() {
          private final Talk7Component talk7Component = builder.talk7Component;

          @Override
          public SmartLockApi get() {
            return Preconditions.checkNotNull(
                talk7Component.smartLockApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.providesCredentialRequestResultCallbackProvider =
        LoginModule_ProvidesCredentialRequestResultCallbackFactory.create(builder.loginModule);

    // The smart lock manager joins the parent's SmartLockApi with the module's credential
    // callback, so both providers must already be assigned.
    this.providesSmartLockManagerProvider =
        LoginModule_ProvidesSmartLockManagerFactory.create(
            builder.loginModule, smartLockApiProvider, providesCredentialRequestResultCallbackProvider);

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

    this.providesContextProvider =
        LoginModule_ProvidesContextFactory.create(builder.loginModule);

    // Takes the same two parent inputs as the login service, in the opposite argument order; in
    // this component only the installment client consumes the result.
    this.providesRestAdapterProvider =
        LoginModule_ProvidesRestAdapterFactory.create(
            builder.loginModule, restAdapterBuilderProvider, talk7DomainProvider);

    this.installmentClientProvider =
        InstallmentClient_Factory.create(providesRestAdapterProvider);

    this.providesCrashlyticsObserverProvider =
        LoginModule_ProvidesCrashlyticsObserverFactory.create(builder.loginModule);

    // DoubleCheck creates the presenter on the first get() and returns that same instance
    // afterwards, synchronising the first creation. Every inject() on this component therefore
    // shares one presenter. The other providers here are not cached by this class.
    this.loginPresenterProvider =
        DoubleCheck.provider(
            LoginPresenter_Factory.create(
                loginPresenterMembersInjector,
                provideLoginViewProvider,
                loginClientProvider,
                providesSmartLockManagerProvider,
                trackerManagerProvider,
                realTimeMessageServiceProvider,
                providesContextProvider,
                installmentClientProvider,
                providesCrashlyticsObserverProvider));

    this.firebaseMessagingProvider =
        new Factory<FirebaseMessaging>() {
          private final Talk7Component talk7Component = builder.talk7Component;

          @Override
          public FirebaseMessaging get() {
            return Preconditions.checkNotNull(
                talk7Component.firebaseMessaging(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The topic manager needs remote config and FirebaseMessaging from the parent; the cache
    // cleaner reuses the module context.
    this.firebaseTopicManagerProvider = FirebaseTopicManager_Factory.create(remoteConfigProvider, firebaseMessagingProvider);

    this.cacheCleanerProvider = CacheCleaner_Factory.create(providesContextProvider);

    // Assigned last because it takes seven providers, including the cached presenter. It gives
    // LoginActivity its navigator, tracker, remote config, phone verification preferences,
    // presenter, topic manager and cache cleaner.
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(
            navigatorProvider,
            trackerManagerProvider,
            remoteConfigProvider,
            phoneVerificationSharedPreferencesProvider,
            loginPresenterProvider,
            firebaseTopicManagerProvider,
            cacheCleanerProvider);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    // A null returned by the parent surfaces here, as the NullPointerException thrown by the
    // matching adapter's get().
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  /**
   * Both setters must be called before build(); calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private LoginModule loginModule;

    private Talk7Component talk7Component;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing type's canonical name. The module is checked
     * first, so if neither input was set, the message names LoginModule.
     */
    public LoginComponent build() {
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (talk7Component == null) {
        throw new IllegalStateException(Talk7Component.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException, so build() can only find null when this
     * setter was never called.
     */
    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    /**
     * Same null rule as loginModule; this parent is read by every adapter in initialize().
     */
    public Builder talk7Component(Talk7Component talk7Component) {
      this.talk7Component = Preconditions.checkNotNull(talk7Component);
      return this;
    }
  }
}
