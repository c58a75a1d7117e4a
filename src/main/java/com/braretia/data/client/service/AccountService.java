/*
 * Declares a multipart POST that uploads one file part as the avatar; the path has no leading
 * slash, so Retrofit resolves it under the base URL's path.
 */
package com.braretia.data.client.service;

import com.braretia.model.UserAvatar;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface AccountService {

    @Multipart
    @POST("api/1/user/avatar/update")
    Call<UserAvatar> uploadAvatar(@Part MultipartBody.Part file);
}
