/*
 * Retrofit interface that POSTs a Device as the request body to the notification register path and
 * returns the raw response body.
 */
package com.braretia.data.client;

import com.braretia.model.infra.Device;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RegistrationService {

    @POST("/api/1/t7/notification/register")
    Call<ResponseBody> registerDevice(@Body Device device);

}
