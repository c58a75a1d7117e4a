/*
 * Declares Dagger bindings for the REST client layer. One binding makes a RestAdapter.Builder
 * whose header delegate is the application. The SMSService and DirectSaleService bindings each
 * take such a builder, add a Gson converter factory, build an adapter and create the service
 * interface from it.
 */
package com.braretia.internal.di.modules;

import com.evnotra.commons.network.RestAdapter;
import com.braretia.data.client.service.DirectSaleService;
import com.braretia.data.client.service.SMSService;
import com.braretia.infra.Talk7Domain;
import com.braretia.presentation.Talk7Application;

import dagger.Provides;

import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class RestModule {

    @Provides
    public RestAdapter.Builder provideRestAdapterBuilder(Talk7Domain talk7Domain){
         return new RestAdapter
                 .Builder()
                 .withHeaderDelegate(Talk7Application.getApplication());
    }

    @Provides
    public SMSService providesSMSService(RestAdapter.Builder builder) {
        // This binding is unscoped, so each call can receive its own builder from
        // provideRestAdapterBuilder, and the Gson factory is added to that builder alone.
        return builder.withFactory(GsonConverterFactory.create())
                .build()
                .create(SMSService.class);
    }

    @Provides
    public DirectSaleService providesDirectSaleService(RestAdapter.Builder builder) {
        return builder.withFactory(GsonConverterFactory.create())
                .build()
                .create(DirectSaleService.class);
    }
}
