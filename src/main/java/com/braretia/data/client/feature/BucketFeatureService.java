/*
 * Retrofit GET request for the current user's feature map, used by BucketFeatureClient.
 */
package com.braretia.data.client.feature;

import retrofit2.Call;
import retrofit2.http.GET;

public interface BucketFeatureService {

    @GET("/api/1/my-features")
    Call<BucketFeaturesResponse> getFeatures();
}
