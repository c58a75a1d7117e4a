/*
 * Fetches the seller profile through the injected ProfileService and hands the unwrapped Profile
 * to a listener that is passed per call. The listener has only a success method, so a non-2xx
 * reply or a failed request never reaches it; only BaseCallback's own handling runs in those
 * cases.
 */
package com.braretia.data.client.user;

import com.evnotra.commons.network.BaseCallback;
import com.braretia.data.client.service.ProfileService;
import com.braretia.model.infra.ApiResult;
import com.braretia.model.user.Profile;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class ProfileClient {

    private final ProfileService profileService;

    @Inject
    public ProfileClient(ProfileService profileService) {
        this.profileService = profileService;
    }

    public void getProfile(final OnProfileListener profileListener) {
        profileService.profile().enqueue(new BaseCallback<ApiResult<Profile>>() {

            @Override
            public void onResponse(Call<ApiResult<Profile>> request, Response<ApiResult<Profile>> response) {
                super.onResponse(request, response);
                if(response.isSuccessful()) {
                    profileListener.onSuccess(response.body().unwrap());
                }
            }

        });
    }


    public interface OnProfileListener {

        void onSuccess(Profile profile);
    }

}
