/*
 * Declares the GET that asks which Android endpoints are available, parsed as Features.
 */
package com.braretia.data.client.service;

import com.braretia.model.infra.Features;

import retrofit2.Call;
import retrofit2.http.GET;

public interface FeatureService {

    @GET("/api/3/endpoints/android/available")
    Call<Features> available();
}
