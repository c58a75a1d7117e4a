/*
 * Declares a GET asking whether installments were accepted, parsed as InstallmentResult, and a
 * body-less POST to a revert action whose raw body is returned.
 */
package com.braretia.data.client.service;

import com.braretia.model.InstallmentResult;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface InstallmentService {

    @GET("/api/1/installment/has-accept")
    Call<InstallmentResult> hasAccept();

    @POST("/api/1/store/products/actions/revert")
    Call<ResponseBody> undoAdjustment();

}
