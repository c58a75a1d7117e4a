package com.braretia.data.client;

import com.evnotra.commons.network.BaseCallback;
import com.evnotra.commons.network.RestAdapter;
import com.evnotra.commons.network.ResultGson;
import com.braretia.data.client.service.FeatureService;
import com.braretia.model.infra.Features;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class FeatureClient {
    private final FeatureService featureService;

    @Inject
    public FeatureClient(RestAdapter.Builder adapter) {
        // The service is built once here with a Gson converter that ResultGson configures for
        // Features.
        featureService = adapter
                .withFactory(GsonConverterFactory.create(new ResultGson().create(Features.class)))
                .build()
                .create(FeatureService.class);
    }

    public void getAvailableFeatures(final FeatureCallback callback) {
        featureService.available().enqueue(new BaseCallback<Features>() {
            @Override
            public void onResponse(Call<Features> call, Response<Features> response) {
                super.onResponse(call, response);
                // Only successful responses reach the callback. Error responses and network
                // failures never call it, so callers must not wait on it.
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<Features> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    public interface FeatureCallback {
        void onSuccess(Features features);
    }
}
