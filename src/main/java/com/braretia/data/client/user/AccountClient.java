/*
 * Uploads an avatar image and reports the outcome to a listener given at construction. The
 * constructor fills the injected builder from the application component, then builds one
 * RestAdapter whose Gson converter is created by ResultGson for UserAvatar. sendAvatar wraps the
 * file as a multipart part and enqueues the upload on that adapter. Each upload ends in exactly
 * one listener call: onSuccess with the parsed body for a 2xx reply, onError for any other reply
 * or a failed request.
 */
package com.braretia.data.client.user;

import com.evnotra.commons.network.BaseCallback;
import com.evnotra.commons.network.RestAdapter;
import com.evnotra.commons.network.ResultGson;
import com.braretia.data.client.service.AccountService;
import com.braretia.model.UserAvatar;
import com.braretia.presentation.Talk7Application;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class AccountClient {

    private static final String AVATAR = "avatar";
    private static final String MULTIPART = "multipart/form-data";
    private OnAccountClientListener onAccountClientListener;
    private RestAdapter restAdapter;

    @Inject
    RestAdapter.Builder restAdapterBuilder;

    public AccountClient(OnAccountClientListener onAccountClientListener) {
        // Injection has to come first: restAdapterBuilder is null until this call, and the adapter
        // is built from it on the next line.
        Talk7Application.getApplication().getComponent().inject(this);
        this.onAccountClientListener = onAccountClientListener;

        restAdapter = restAdapterBuilder.withFactory(GsonConverterFactory.create(new ResultGson().create(UserAvatar.class))).build();
    }


    public void sendAvatar(File avatar) {
        final RequestBody body = RequestBody.create(MediaType.parse(MULTIPART), avatar);
        // The part is sent as the "avatar" form field and keeps the file's own name as its
        // filename.
        final MultipartBody.Part bodyPart = MultipartBody.Part.createFormData(AVATAR, avatar.getName(), body);

        restAdapter.create(AccountService.class).uploadAvatar(bodyPart).enqueue(new BaseCallback<UserAvatar>() {

            @Override
            public void onResponse(final Call<UserAvatar> request, final Response<UserAvatar> response) {
                // BaseCallback's own handling runs before the listener is told.
                super.onResponse(request, response);

                // A non-2xx reply, such as a 400, reaches the listener as onError with no detail.
                if (response.isSuccessful()) {
                    onAccountClientListener.onSuccess(response.body());
                } else {
                    onAccountClientListener.onError();
                }

            }

            @Override
            public void onFailure(Call<UserAvatar> request, Throwable t) {
                super.onFailure(request, t);
                onAccountClientListener.onError();
            }
        });


    }


    public interface OnAccountClientListener {

        void onSuccess(UserAvatar userAvatar);

        void onError();

    }
}
