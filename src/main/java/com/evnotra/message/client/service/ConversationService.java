/*
 * Declares the Retrofit endpoints of a conversation: four reads returning a Conversation, a
 * receipt confirmation, a text send as a JSON body, an image send as multipart, and a shortcut
 * read returned as a raw string. Each read passes a ConversationSource.Source as the "source"
 * query parameter, and the deep-link variants differ only by their "deeplink" path segment. The
 * converter a caller installs must suit the return type: String for the shortcuts, Conversation
 * for the reads. ResponseBody results are passed through unconverted and must be closed by the
 * caller.
 */
package com.evnotra.message.client.service;

import com.evnotra.message.infra.ConversationSource;
import com.evnotra.message.model.Conversation;
import com.evnotra.message.model.TempMessage;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The conversation's endpoints. A conversation comes inside the "result" envelope; the
 * "messages/{messageId}" calls return only the messages after that id.
 */
public interface ConversationService {

    /**
     * Retrofit writes the source enum into the query with String.valueOf.
     */
    @GET("/api/1/conversation/{matchId}")
    Call<Conversation> getConversation(@Path("matchId") String matchId,
                                       @Query("source") ConversationSource.Source source);

    @GET("/api/1/conversation/deeplink/{matchId}")
    Call<Conversation> getConversationDeepLink(@Path("matchId") String matchId,
                                               @Query("source") ConversationSource.Source source);

    @GET("/api/1/conversation/{matchId}/messages/{messageId}")
    Call<Conversation> getConversationFromMessageId(@Path("matchId") String matchId,
                                                    @Path("messageId") long messageId,
                                                    @Query("source") ConversationSource.Source source);

    @GET("/api/1/conversation/deeplink/{matchId}/messages/{messageId}")
    Call<Conversation> getConversationFromMessageIdDeepLink(@Path("matchId") String matchId,
                                                            @Path("messageId") long messageId,
                                                            @Query("source") ConversationSource.Source source);

    /**
     * ConversationClient.confirmMessageReceived passes its lastMessageId here and only closes the
     * reply body.
     */
    @POST("/api/1/conversation/message/{messageId}/received")
    Call<ResponseBody> confirmMessageReceived(@Path("messageId") long messageId);

    /**
     * The body is {"text": ..., "client_id": ...}.
     */
    @POST("/api/1/conversation/{matchId}/message")
    Call<ResponseBody> sendMessage(@Path("matchId") String matchId, @Body TempMessage message);

    /**
     * The image part takes its name from the MultipartBody.Part itself, while text and client_id
     * are named by the annotations. client_id is also the primary key of the local unsent-message
     * table.
     */
    @Multipart
    @POST("/api/1/conversation/{matchId}/image")
    Call<ResponseBody> sendImage(@Path("matchId") String matchId,
                                 @Part MultipartBody.Part image,
                                 @Part("text") RequestBody text,
                                 @Part("client_id") RequestBody clientId);

    /**
     * The raw body, {"result": [shortcut, ...]}.
     */
    @GET("/api/1/conversation/{matchId}/shortcuts")
    Call<String> getShortcuts(@Path("matchId") String matchId);
}
