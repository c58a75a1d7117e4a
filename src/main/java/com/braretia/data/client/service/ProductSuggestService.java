/*
 * Declares a POST that sends a ProductShare as the converted request body and adds templateCartId
 * as a query parameter when it is not null; the request runs on subscription.
 */
package com.braretia.data.client.service;

import com.braretia.data.ProductShare;
import com.braretia.data.ShareInfoResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ProductSuggestService {

    @POST("api/1/template-carts")
    Observable<ShareInfoResponse> generateShareInfo(@Body ProductShare share, @Query("templateCartId") Integer templateCartId);
}
