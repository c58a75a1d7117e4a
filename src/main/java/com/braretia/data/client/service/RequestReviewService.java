/*
 * Declares one GET to the request-review path, relative to the base URL, parsed as
 * RequestReviewResult.
 */
package com.braretia.data.client.service;

import com.braretia.model.user.RequestReviewResult;

import retrofit2.Call;
import retrofit2.http.GET;

public interface RequestReviewService {

    @GET("api/1/request-review")
    Call<RequestReviewResult> requestReview();
}
