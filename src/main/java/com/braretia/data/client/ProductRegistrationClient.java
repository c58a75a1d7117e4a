/*
 * Uploads product pictures, with an optional product id, as one multipart request and delivers the
 * parsed ProductRegistrationResponse to a caller-supplied RxJava Observer. The adapter is built
 * per call with an RxJava call adapter, a ResultGson converter and a set read timeout. The request
 * runs on a new thread, and the observer is notified on the Android main thread.
 */
package com.braretia.data.client;

import android.text.TextUtils;

import com.evnotra.commons.network.RestAdapter;
import com.evnotra.commons.network.ResultGson;
import com.braretia.data.client.service.ProductRegistrationService;
import com.braretia.model.product.ProductPicture;
import com.braretia.model.product.ProductRegistrationResponse;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductRegistrationClient {

    private static final int READ_TIMEOUT = 40000;

    private final String PRODUCT_IMAGE_PRODUCT_ID_KEY = "productImage.productId";

    private final RestAdapter.Builder restAdapterBuilder;

    @Inject
    public ProductRegistrationClient(RestAdapter.Builder restAdapterBuilder) {
        this.restAdapterBuilder = restAdapterBuilder;
    }

    public void registerProduct(List<ProductPicture> productPictures, String productId, Observer<ProductRegistrationResponse> observer) {

        RestAdapter restAdapter = restAdapterBuilder
                .withRxJavaCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .withFactory(GsonConverterFactory.create(new ResultGson().create(ProductRegistrationResponse.class)))
                .withReadTimeout(READ_TIMEOUT)
                .build();

        List<MultipartBody.Part> parts = new ArrayList<>();

        // Each picture contributes the parts built for its list position, so three pictures yield
        // parts for indexes 0, 1 and 2, all collected into one list.
        for (int i = 0; i < productPictures.size(); i++) {
            parts.addAll(MultipartBodyBuilder.to(productPictures.get(i)).buildToIndex(i));
        }

        // TextUtils.isEmpty treats null and an empty string alike, so in either case no product-id
        // field is added and the upload carries pictures only.
        if (!TextUtils.isEmpty(productId)) {
            parts.add(MultipartBody.Part.createFormData(PRODUCT_IMAGE_PRODUCT_ID_KEY, productId));
        }

        Observable<ProductRegistrationResponse> call = restAdapter.create(ProductRegistrationService.class).registerProduct(parts);

        // The Observable from the RxJava call adapter sends nothing until subscribed, so this
        // subscribe call starts the upload.
        call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

}
