/*
 * Entry screen that decides where the app starts. onCreate injects dependencies and records the
 * push id from the launch intent. Each onResume then does one of two things: if the intent carries
 * an "app_update" extra, it opens the Play Store once; otherwise it asks VersionControl to check
 * the installed version, which calls back onSupported or onNotSupported on this activity. When the
 * version is supported and the device is online, it fetches remote config values. Only if that
 * fetch succeeds does it run the logged-in setup, route to a notification target screen or the
 * login flow, and finish. Being offline, a failed fetch and an unsupported version each lead to
 * their own screen.
 */
package com.braretia.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evnotra.commons.network.mqtt.RealTimeMessageService;
import com.evnotra.commons.util.NetworkUtils;
import com.braretia.data.client.FeatureClient;
import com.braretia.data.client.InstallmentClient;
import com.braretia.data.client.feature.BucketFeatureClient;
import com.braretia.infra.VersionControl;
import com.braretia.infra.gcm.FCMRegistration;
import com.braretia.infra.gcm.PushNotificationHelper;
import com.braretia.infra.network.error.NetworkError;
import com.braretia.infra.remoteconfig.Talk7RemoteRequestValues;
import com.braretia.internal.di.components.ComponentProvider;
import com.braretia.internal.di.components.DaggerSplashComponent;
import com.braretia.internal.di.components.SplashComponent;
import com.braretia.internal.di.modules.SplashModule;
import com.braretia.model.notification.ScreenNotification;
import com.braretia.presentation.ShortcutsFactory;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.activity.message.MessageListActivity;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.presenter.SplashPresenter;
import com.braretia.utils.SharedPreferencesAuthentication;
import com.braretia.utils.SharedPreferencesFeatures;
import com.braretia.utils.SharedPreferencesNotificationInfo;

import javax.inject.Inject;

public class SplashActivity extends AppCompatActivity implements VersionControl.OnVersionControlListener,
        ComponentProvider<SplashComponent> {

    /**
     * Bundle key under which redirectToPlayStore survives activity recreation.
     */
    private static final String EXTRA_REDIRECT_TO_PLAY_STORE = "redirectToPlayStore";

    @Inject
    VersionControl versionControl;
    @Inject
    Navigator navigator;
    @Inject
    SharedPreferencesAuthentication sharedPreferencesAuthentication;
    @Inject
    SharedPreferencesNotificationInfo sharedPreferencesNotificationInfo;
    @Inject
    PushNotificationHelper pushNotificationHelper;
    @Inject
    SplashPresenter splashPresenter;
    @Inject
    ShortcutsFactory shortcutsFactory;
    @Inject
    BucketFeatureClient bucketFeatureClient;
    @Inject
    InstallmentClient installmentClient;
    @Inject
    FeatureClient featureClient;
    @Inject
    SharedPreferencesFeatures sharedPreferencesFeatures;
    @Inject
    RealTimeMessageService realTimeMessageService;

    private SplashComponent splashComponent;
    /**
     * Set once the Play Store has been opened, so the next onResume runs the version check instead
     * of opening the store again.
     */
    private boolean redirectToPlayStore = false;

    /**
     * The "app_update" extra makes shouldUpdateApp return true. Only the presence of the key is
     * checked, so an extra holding false would redirect as well.
     */
    public static Intent getPlayStoreCallingIntent(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("app_update", true);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because every @Inject field is null until this call.
        getComponent().inject(this);
        // Stored notification info is cleared on every creation, before the push id from this
        // launch's extras is captured.
        sharedPreferencesNotificationInfo.clear();
        pushNotificationHelper.capturePushId(getIntent().getExtras());

        splashPresenter.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Example: when launched from getPlayStoreCallingIntent, the first onResume opens the
        // store and sets the flag. Coming back resumes this activity again, and it now reaches the
        // version check. The flag is restored from saved state, so a recreated activity does not
        // redirect a second time either.
        if (!redirectToPlayStore && shouldUpdateApp()) {
            Navigator.navigateToPlayStore(this);
            redirectToPlayStore = true;
        } else {
            versionControl.checkSupportedVersion(this);
        }
    }

    private boolean shouldUpdateApp() {
        // getExtras() is null when the intent has no extras, hence the guard before containsKey.
        return getIntent().getExtras() != null && getIntent().getExtras().containsKey("app_update");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(EXTRA_REDIRECT_TO_PLAY_STORE, redirectToPlayStore);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            redirectToPlayStore = savedInstanceState.getBoolean(EXTRA_REDIRECT_TO_PLAY_STORE);
        }
    }

    /**
     * Called by VersionControl when the version passes. The isOnline check comes before any
     * request, so an offline device goes straight to the network error screen.
     */
    @Override
    public void onSupported() {
        if (NetworkUtils.isOnline()) {
            Talk7RemoteRequestValues talk7RemoteRequestValues = new Talk7RemoteRequestValues();
            // All setup below runs only after the remote values fetch succeeds. A failure shows
            // the server error screen and skips it.
            talk7RemoteRequestValues.fetch(new Talk7RemoteRequestValues.RemoteHashValueCallback() {
                @Override
                public void success() {

                    googlePlayServiceChecker();

                    // The real-time connection, the installment load and the shortcuts each
                    // require a logged-in session. isLogged is read separately for each of them,
                    // and again inside googlePlayServiceChecker.
                    if (sharedPreferencesAuthentication.isLogged()) {
                        realTimeMessageService.connect();
                    }

                    featureClient.getAvailableFeatures(features -> sharedPreferencesFeatures.persist(features));
                    bucketFeatureClient.loadFeatures();

                    if (sharedPreferencesAuthentication.isLogged()) {
                        installmentClient.loadHasAcceptedInstallment();
                    }

                    // N_MR1 is API level 25, where app shortcuts became available. Older devices
                    // and logged-out users get no shortcuts.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && sharedPreferencesAuthentication.isLogged()) {
                        shortcutsFactory.create();
                    }

                    // A notification launch that names a specific screen opens it by its
                    // "screen_name" extra. Any other launch goes through the login route with
                    // MessageListActivity as the target.
                    if (getIntent().getExtras() != null && ScreenNotification.isSpecificScreen(getIntent().getExtras())) {
                        navigator.navigateToSpecificScreen(SplashActivity.this, getIntent().getExtras().getString("screen_name"));
                    } else {
                        navigator.navigateToLogin(SplashActivity.this, MessageListActivity.class);
                    }
                    finish();
                }

                @Override
                public void error(Throwable throwable) {
                    // The error paths do not call finish, so this activity remains and a later
                    // onResume runs the version check again.
                    navigator.navigateToFullScreenError(SplashActivity.this, NetworkError.SERVER_ERROR);
                }
            });
        } else {
            navigator.navigateToFullScreenError(this, NetworkError.NETWORK_ERROR);
        }
    }

    @Override
    public void onNotSupported() {
        // An unsupported version opens the forced update screen and finishes this activity, so no
        // further setup or routing runs.
        navigator.navigateToForceUpdate(this);
        finish();
    }

    /**
     * Only acts for logged-in users. It requests a new FCM token when none is stored, otherwise it
     * sends the existing token to the server.
     */
    private void googlePlayServiceChecker() {
        if (sharedPreferencesAuthentication.isLogged()) {
            if (!FCMRegistration.doIHaveToken()) {
                FCMRegistration.register(this);
            } else {
                FCMRegistration.sendTokenToServer();
            }
        }
    }

    // component
    @Override
    public SplashComponent getComponent() {
        // Built lazily once per activity instance from the application component and a
        // SplashModule bound to this activity. Later calls return the same component.
        if (splashComponent == null) {
            splashComponent = DaggerSplashComponent.builder()
                    .talk7Component(Talk7Application.getApplication().getComponent())
                    .splashModule(new SplashModule(this))
                    .build();
        }
        return splashComponent;
    }
}
