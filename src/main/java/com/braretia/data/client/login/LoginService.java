/*
 * Retrofit declarations for the login, Facebook login, Google login and logout POST requests used
 * by LoginClient and LogoutClient.
 */
package com.braretia.data.client.login;

import com.braretia.model.infra.Device;
import com.braretia.model.user.PersonalInformationResult;
import com.braretia.model.user.User;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginService {

    @POST("/api/1/seller/login")
    Call<PersonalInformationResult> login(@Body User user);

    /**
     * Unlike the others, this path has no leading slash, so Retrofit resolves it against the base
     * URL's path rather than the host root.
     */
    @POST("api/1/seller/login/facebook")
    Call<PersonalInformationResult> loginWithFacebook(@Body Map<String, String> credentials);

    @POST("/api/1/seller/login/google")
    Call<PersonalInformationResult> login(@Body GoogleAuthenticationRequest googleAuthenticationRequest);

    @POST("/api/1/t7/logout")
    Call<ResponseBody> logout(@Body Device device);
}
