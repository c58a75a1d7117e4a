/*
 * Sends a product share request and hands the resulting ShareInfoResponse to the given listener
 * through a ShareInfoCallback subscriber. The adapter is built per call with an RxJava call
 * adapter and a ResultGson converter for ShareInfoResponse.
 */
package com.braretia.data.client;

import com.evnotra.commons.network.RestAdapter;
import com.evnotra.commons.network.ResultGson;
import com.braretia.data.ProductShare;
import com.braretia.data.ShareInfoResponse;
import com.braretia.data.client.service.ProductSuggestService;
import com.braretia.presentation.presenter.ShareInfoCallback;

import javax.inject.Inject;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductSuggestClient {

    private final RestAdapter.Builder restAdapterBuilder;

    @Inject
    public ProductSuggestClient(RestAdapter.Builder restAdapterBuilder) {
        this.restAdapterBuilder = restAdapterBuilder;
    }

    public void shareProducts(ProductShare productShare, final ShareInfoCallback.OnShareInfoListener listener, Integer userWebCode) {

        RestAdapter restAdapter = restAdapterBuilder
                .withRxJavaCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .withFactory(GsonConverterFactory.create(new ResultGson().create(ShareInfoResponse.class)))
                .build();

        Observable<ShareInfoResponse> call = restAdapter.create(ProductSuggestService.class).generateShareInfo(productShare, userWebCode);

        // The request runs on the io scheduler, while ShareInfoCallback receives its results on
        // the Android main thread.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareInfoCallback(listener));

    }

}
