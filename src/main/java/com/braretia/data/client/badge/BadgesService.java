/*
 * Retrofit declaration of the GET request that BadgesClient enqueues for badge counts.
 */
package com.braretia.data.client.badge;

import retrofit2.Call;
import retrofit2.http.GET;

public interface BadgesService {

    @GET("/api/1/badges")
    Call<BadgesResponse> get();
}
