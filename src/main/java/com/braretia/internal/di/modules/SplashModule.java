/*
 * Declares Dagger bindings for the splash screen under ActivityScope. The module supplies the
 * application as Context and builds the SplashPresenter from an injected Talk7OnWhatsApp. It also
 * turns an injected RestAdapter.Builder into a RestAdapter that uses Gson conversion.
 */
package com.braretia.internal.di.modules;

import android.content.Context;

import com.evnotra.commons.network.RestAdapter;
import com.braretia.infra.Talk7Domain;
import com.braretia.internal.di.scope.ActivityScope;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.activity.SplashActivity;
import com.braretia.presentation.presenter.SplashPresenter;
import com.braretia.presentation.presenter.Talk7OnWhatsApp;

import dagger.Provides;

import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
@ActivityScope
public class SplashModule {

    private final SplashActivity splashActivity;

    public SplashModule(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Provides
    public Context providerContext(){
        return Talk7Application.getApplication();
    }

    @Provides
    public SplashPresenter providesSplashPresenter(Talk7OnWhatsApp talk7OnWhatsApp){
        return new SplashPresenter(talk7OnWhatsApp);
    }

    @Provides
    public RestAdapter providesRestAdapter(RestAdapter.Builder builder, Talk7Domain talk7Domain){
        return builder.withFactory(GsonConverterFactory.create())
                .build();
    }

}
