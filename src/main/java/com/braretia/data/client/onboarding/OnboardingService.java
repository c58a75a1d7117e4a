/*
 * Retrofit declaration of the GET request that returns the modal list for a codename, which is
 * inserted into the path.
 */
package com.braretia.data.client.onboarding;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface OnboardingService {

    @GET("/api/2/onboarding/{codename}")
    Observable<ApiResult<List<OnboardingModal>>> getModal(@Path("codename") String codename);
}
