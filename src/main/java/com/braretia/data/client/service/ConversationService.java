/*
 * Declares the conversation endpoints: recently active and paged conversation lists, plus marking
 * one as read, archived or unarchived, with each reply returned as a raw String.
 */
package com.braretia.data.client.service;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ConversationService {

    @GET("/api/1/last-active-conversations")
    Call<String> getLastActiveConversationList();

    /**
     * Retrofit leaves out a null phase or filter query parameter, but currentPage is an int and so
     * is always sent.
     */
    @GET("/api/1/conversations")
    Call<String> getAllMessagesOnPage(@Query("currentPage") int page, @Query("phase") String phase, @Query("filter") String filter);

    @POST("/api/2/conversation/markAsRead/{matchId}")
    Call<String> markAsRead(@Path("matchId") String matchId);

    @POST("/api/3/conversation/unarchive/{matchWebcode}")
    Call<String> unarchive(@Path("matchWebcode") String matchWebcode);

    @POST("/api/3/conversation/archive/{matchWebcode}")
    Call<String> archive(@Path("matchWebcode") String matchWebcode);


}
