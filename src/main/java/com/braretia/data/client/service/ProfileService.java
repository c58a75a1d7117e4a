/*
 * Declares the GET for the seller profile, wrapped in an ApiResult envelope.
 */
package com.braretia.data.client.service;

import com.braretia.model.infra.ApiResult;
import com.braretia.model.user.Profile;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ProfileService {

    @GET("/api/1/seller")
    Call<ApiResult<Profile>> profile();
}
