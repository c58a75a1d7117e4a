/*
 * Declares one GET for template carts whose raw OkHttp ResponseBody the caller reads and closes.
 */
package com.braretia.data.client.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

public interface DirectSaleService {

    @GET("/api/2/template-carts")
    Call<ResponseBody> getDirectSales();
}
