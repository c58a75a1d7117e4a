package com.evnotra.commons.network.elytics;

import com.evnotra.commons.network.elytics.tracker.Event;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ElyticsService {

    /**
     * Body: a JSON array of events, [{"name": "...", "parameters": {"key": "value"}}].
     */
    @POST("/api/1/elytics/events")
    Call<ResponseBody> send(@Body List<Event> events);
}
