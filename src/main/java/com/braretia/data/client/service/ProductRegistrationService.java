/*
 * Declares a multipart POST that adds each element of the list as its own part, exposed as an
 * RxJava Observable, so the upload starts only when something subscribes.
 */
package com.braretia.data.client.service;

import com.braretia.model.product.ProductRegistrationResponse;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface ProductRegistrationService {

    @Multipart
    @POST("/api/1/product/image")
    Observable<ProductRegistrationResponse> registerProduct(@Part List<MultipartBody.Part> file);
}
