/*
 * Supplies the objects a login screen needs: the view passed to the constructor, a
 * SmartLockManager and a credential callback both built with that view, Retrofit services built
 * from an injected RestAdapter.Builder, the application Context and a CrashlyticsObserver.
 * provideLoginView returns the one stored view, while every other method builds a fresh object on
 * each call.
 */
package com.braretia.internal.di.modules;

import android.content.Context;

import com.evnotra.commons.network.RestAdapter;
import com.braretia.data.client.login.LoginService;
import com.braretia.infra.Talk7Domain;
import com.braretia.infra.smartlock.CredentialRequestResultCallback;
import com.braretia.infra.smartlock.SmartLockApi;
import com.braretia.infra.smartlock.SmartLockManager;
import com.braretia.internal.di.scope.ActivityScope;
import com.braretia.observer.observables.CrashlyticsObserver;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.activity.LoginView;

import dagger.Provides;

import retrofit2.converter.gson.GsonConverterFactory;

@ActivityScope
@dagger.Module
public class LoginModule {
    /**
     * 20 * 1000 = 20000, applied only to the adapter behind LoginService; providesRestAdapter
     * builds its adapter with no read timeout setting.
     */
    private static final int READ_TIMEOUT = 20 * 1000;

    private final LoginView loginView;

    public LoginModule(LoginView loginView) {
        this.loginView = loginView;
    }

    @Provides
    public LoginView provideLoginView() {
        return loginView;
    }

    @Provides
    public SmartLockManager providesSmartLockManager(SmartLockApi smartLockApi, CredentialRequestResultCallback credentialRequestResultCallback) {
        // The manager and the injected callback are both constructed with this module's loginView.
        return new SmartLockManager(loginView, smartLockApi, credentialRequestResultCallback);
    }

    @Provides
    public CredentialRequestResultCallback providesCredentialRequestResultCallback() {
        return new CredentialRequestResultCallback(loginView);
    }

    @Provides
    public LoginService providesLoginService(Talk7Domain domain, RestAdapter.Builder restAdapterBuilder) {
        RestAdapter restAdapter = restAdapterBuilder.withFactory(GsonConverterFactory.create()).withReadTimeout(READ_TIMEOUT).build();

        return restAdapter.create(LoginService.class);
    }

    @Provides
    public Context providesContext() {
        // Taken from the application singleton rather than from the view, so the Context lives as
        // long as the process, not as long as the login screen.
        return Talk7Application.getApplication().getApplicationContext();
    }

    @Provides
    public RestAdapter providesRestAdapter(RestAdapter.Builder restAdapterBuilder, Talk7Domain domain) {
        return restAdapterBuilder.withFactory(GsonConverterFactory.create()).build();
    }

    @Provides
    public CrashlyticsObserver providesCrashlyticsObserver() {
        return new CrashlyticsObserver();
    }
}
