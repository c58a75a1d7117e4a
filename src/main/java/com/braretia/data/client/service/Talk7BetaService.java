/*
 * Declares a body-less POST to join the beta, whose reply body is ignored.
 */
package com.braretia.data.client.service;

import retrofit2.Call;
import retrofit2.http.POST;

public interface Talk7BetaService {

    @POST("/api/1/user/join-beta")
    Call<Void> joinBeta();
}
