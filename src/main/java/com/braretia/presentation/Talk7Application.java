/*
 * Acts as the process-wide application object. onCreate sets up the shared commons library,
 * Crashlytics and analytics, stores a static self-reference, and builds the dependency component
 * and injects the fields. It then starts the message library, configures Fresco, registers the
 * MQTT topic receiver and starts the observers. After that, the same object answers the shared
 * libraries' configuration and header calls: cookie values go through the injected CookieManager,
 * URLs through Talk7Domain, and the app id through RemoteConfig, while the rest are constants or
 * resources. Methods that read injected fields work only once onCreate has run component.inject.
 */
package com.braretia.presentation;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.evnotra.commons.CommonsApplication;
import com.evnotra.commons.infra.CommonsConfiguration;
import com.evnotra.commons.infra.RequestConfig;
import com.evnotra.commons.infra.RequestConfigContract;
import com.evnotra.commons.network.HeaderDelegate;
import com.evnotra.commons.network.mqtt.RealTimeMessageService;
import com.evnotra.commons.network.mqtt.broadcast.MqttTopicBroadcastManager;
import com.evnotra.commons.network.mqtt.broadcast.MqttTopicBroadcastReceiver;
import com.evnotra.commons.util.MyLog;
import com.evnotra.message.MessageApplication;
import com.evnotra.message.infra.BuildConfig;
import com.evnotra.message.infra.Origin;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.braretia.R;
import com.braretia.data.client.InstallmentClient;
import com.braretia.data.client.feature.BucketFeatureClient;
import com.braretia.infra.CookieManager;
import com.braretia.infra.GoogleAnalyticsTrackerManager;
import com.braretia.infra.Talk7Domain;
import com.braretia.infra.Talk7Logger;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.internal.di.components.DaggerTalk7Component;
import com.braretia.internal.di.components.Talk7Component;
import com.braretia.internal.di.modules.BroadcastModule;
import com.braretia.internal.di.modules.ClientModule;
import com.braretia.internal.di.modules.DomainModule;
import com.braretia.internal.di.modules.ImageCompressModule;
import com.braretia.internal.di.modules.MqttModule;
import com.braretia.internal.di.modules.ObserverModule;
import com.braretia.internal.di.modules.ReactNativeModule;
import com.braretia.internal.di.modules.RestModule;
import com.braretia.internal.di.modules.Talk7Module;
import com.braretia.internal.di.modules.TrackerModule;
import com.braretia.observer.FirebaseObserver;
import com.braretia.observer.observables.CrashlyticsObserver;
import com.braretia.utils.SharedPreferencesAuthentication;

import io.fabric.sdk.android.Fabric;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Headers;

/**
 * Implements the commons and message library contracts, so those libraries can read headers, URLs,
 * origin and request config from this one object and can send their error logs back to it.
 */
public class Talk7Application extends Application
        implements BuildConfig.Initialize, HeaderDelegate, MyLog.OnLogErrorListener, CommonsConfiguration, ReactApplication,
        RequestConfigContract {

    /**
     * Set in onCreate only after the commons, Fabric and analytics setup, so getApplication
     * returns null to anything that asks earlier in startup.
     */
    private static Talk7Application talk7Application;

    @Inject
    RemoteConfig remoteConfig;

    @Inject
    Talk7Domain talk7Domain;

    @Inject
    CookieManager cookieManager;

    @Inject
    RealTimeMessageService realTimeMessageService;

    @Inject
    SharedPreferencesAuthentication sharedPreferencesAuthentication;

    @Inject
    MqttTopicBroadcastReceiver mqttTopicSubscriberBroadcastReceiver;

    @Inject
    FirebaseObserver firebaseObserver;

    @Inject
    BucketFeatureClient bucketFeatureClient;

    @Inject
    InstallmentClient installmentClient;

    @Inject
    CrashlyticsObserver crashlyticsObserver;

    @Inject
    ReactInstanceManager reactInstanceManager;

    /**
     * Built once in onCreate; getComponent returns null before then.
     */
    private Talk7Component component;

    /**
     * Held only in memory, and null until setRequestConfig is first called.
     */
    private RequestConfig requestConfig;

    /**
     * Host handed to React Native through getReactNativeHost; developer support follows isDebug,
     * which returns false here, and MainReactPackage is the only package it registers.
     */
    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            return isDebug();
        }

        @Override
        public List<ReactPackage> getPackages() {
            return Arrays.<ReactPackage>asList(
                    new MainReactPackage()
            );
        }
    };

    public static Talk7Application getApplication(){
        return talk7Application;
    }

    @Override
    public void onCreate() {
        MultiDex.install(this);

        super.onCreate();
        CommonsApplication.init(this);

        Fabric.with(this, new Crashlytics());

        GoogleAnalyticsTrackerManager.createSession(this);
        talk7Application = this;

        // Every module is created without arguments except Talk7Module, which is given this
        // application.
        component = DaggerTalk7Component.builder()
                .talk7Module(new Talk7Module(this))
                .restModule(new RestModule())
                .domainModule(new DomainModule())
                .clientModule(new ClientModule())
                .mqttModule(new MqttModule())
                .broadcastModule(new BroadcastModule())
                .trackerModule(new TrackerModule())
                .imageCompressModule(new ImageCompressModule())
                .observerModule(new ObserverModule())
                .reactNativeModule(new ReactNativeModule())
                .build();
        // Fills the @Inject fields; the receiver registration and observer startup below read
        // those fields, so they must stay after this call.
        component.inject(this);

        MessageApplication.init(this);

        // RGB_565 stores two bytes per pixel with no alpha, against four for ARGB_8888, and
        // downsampling lets the pipeline decode at reduced size; a 1000x1000 bitmap takes about
        // 2,000,000 bytes instead of 4,000,000.
        ImagePipelineConfig imagePipelineConfig = ImagePipelineConfig.newBuilder(talk7Application)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .setDownsampleEnabled(true)
                .build();

        Fresco.initialize(talk7Application, imagePipelineConfig);
        // Needs the injected receiver, which is why it comes after component.inject.
        MqttTopicBroadcastManager.registerBroadcast(this, mqttTopicSubscriberBroadcastReceiver);
        initializeObservers();
    }

    /**
     * The Firebase observer is started before the Crashlytics one, and both come from injected
     * fields.
     */
    private void initializeObservers() {
        firebaseObserver.initialize();
        crashlyticsObserver.initialize();
    }

    /**
     * Runs before onCreate, so the multidex classes are in place before any class loading that
     * onCreate triggers.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public Talk7Component getComponent(){
        return component;
    }

    /**
     * Passes response headers to the injected CookieManager; calling this before onCreate has
     * injected it throws NullPointerException.
     */
    @Override
    public void setCookies(Headers headers){
        cookieManager.setCookies(headers);
    }

    @Override
    public String getAppId() {
        return remoteConfig.getAppId();
    }

    /**
     * The cookie getters here all read from the same CookieManager that setCookies and saveCookies
     * write to.
     */
    @Override
    public String getAWSELB() {
        return cookieManager.getAWSELB();
    }

    @Override
    public String getJSESSIONID() {
        return cookieManager.getJSESSIONID();
    }

    @Override
    public String getBUCKET() {
        return cookieManager.getBUCKET();
    }

    /**
     * Returns the injected manager, which is a separate field from the host that
     * getReactNativeHost returns.
     */
    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    /**
     * Falls back to an empty string when the package lookup fails, after printing the stack trace;
     * if the lookup succeeds but the manifest sets no version name, the result is null.
     */
    @Override
    public String getAppVersion() {
        String versionName = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Read from the app's string resources rather than fixed in code.
     */
    @Override
    public String getTokenApp() {
        return getString(R.string.token_app);
    }

    public void clearJSESSIONID() {
        cookieManager.clearJSESSIONID();
    }

    public void saveCookies(String cookies) {
        cookieManager.saveCookies(cookies);
    }

    /**
     * MyLog error callbacks: messages go to the Crashlytics log, and throwables are recorded as
     * non-fatal exceptions.
     */
    @Override
    public void errorMessage(String message) {
        Crashlytics.log(message);
    }

    @Override
    public void errorThrowable(Throwable throwable) {
        Crashlytics.logException(throwable);
    }

    /**
     * Both the plain and the secure main URL come from the same Talk7Domain value.
     */
    @Override
    public String getMainUrl() {
        return talk7Domain.getUrl();
    }

    @Override
    public String getSecureMainUrl() {
        return talk7Domain.getUrl();
    }

    /**
     * The fixed values from here down (origin, identifier, debug flag, asset and image hosts,
     * forced HTTP and marketing parameters) read no state, so they hold even before onCreate.
     */
    @Override
    public Origin getOrigin() {
        return Origin.SELLER;
    }

    @Override
    public String getApplicationIdentify() {
        return "com.braretia.provider";
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public String getAssetsUrlPrefix() {
        return "https://images.marketplace.example";
    }

    @Override
    public boolean getForceHttp() {
        return false;
    }

    @Override
    public String getImageUrlPrefix() {
        return "https://img.marketplace.example";
    }

    @Override
    public String getMarketingParameters() {
        return "";
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    /**
     * Replaces any earlier config and makes no copy, so later changes to the passed object are
     * seen by getRequestConfig.
     */
    @Override
    public void setRequestConfig(RequestConfig requestConfig) {
        this.requestConfig = requestConfig;
    }

    @Override
    public RequestConfig getRequestConfig() {
       return requestConfig;
    }

    /**
     * Reports the URL through Talk7Logger under a fixed message that names a missing
     * RequestConfig.
     */
    @Override
    public void logError(String url) {
        Talk7Logger.error("RequestConfig NullPointerException with URL", url);
    }
}
