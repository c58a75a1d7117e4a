/*
 * Declares POSTs that send a Phone and verify a Code; both return Void, so callers can judge them
 * only by HTTP status.
 */
package com.braretia.data.client.service;

import com.braretia.model.Code;
import com.braretia.model.user.Phone;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SMSService {

    @POST("/api/1/sms/send")
    Call<Void> send(@Body Phone phone);

    @POST("/api/1/sms/verify")
    Call<Void> verify(@Body Code code);
}
