/*
 * Downloads the current user's feature flags and stores each one in BucketFeaturesRepository's
 * persisted preferences. loadFeatures only enqueues the request, and FeaturesCallback does the
 * writing when the reply arrives. Nothing is reported back, so callers learn of new values only by
 * reading the repository later.
 */
package com.braretia.data.client.feature;

import com.evnotra.commons.network.BaseCallback;
import com.evnotra.commons.network.RestAdapter;

import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class BucketFeatureClient {

    private final RestAdapter restAdapter;

    @Inject
    public BucketFeatureClient(RestAdapter restAdapter) {
        this.restAdapter = restAdapter;
    }

    public void loadFeatures() {
        final BucketFeatureService featuresService = restAdapter.create(BucketFeatureService.class);
        Call<BucketFeaturesResponse> features = featuresService.getFeatures();
        features.enqueue(new FeaturesCallback());
    }

    private class FeaturesCallback extends BaseCallback<BucketFeaturesResponse> {

        @Override
        public void onResponse(Call<BucketFeaturesResponse> call, Response<BucketFeaturesResponse> response) {
            super.onResponse(call, response);
            BucketFeaturesResponse body = response.body();
            // An empty body or missing result leaves stored flags untouched, and flags absent from
            // a new reply are not removed either. Flags already read in this process keep their
            // session value until the next process, as isFeatureAvailable shows.
            if (body != null && body.getResult() != null) {
                BucketFeaturesRepository repository = new BucketFeaturesRepository();
                Map<String, Boolean> features = response.body().getResult().getFeatures();
                final Set<String> buckets = features.keySet();
                for (String bucket : buckets) {
                    repository.add(bucket, features.get(bucket));
                }
            }
        }
    }
}
