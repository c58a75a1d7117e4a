/*
 * Fetches badge counters from the server asynchronously and hands them to a caller-supplied
 * delegate. getBadges builds the service from the injected RestAdapter, enqueues the call, and
 * BadgesCallback turns the reply into a BadgesResult. A missing body or missing result becomes the
 * shared zero-valued BadgesResult.NULL, so the delegate never receives null.
 */
package com.braretia.data.client.badge;

import com.evnotra.commons.network.BaseCallback;
import com.evnotra.commons.network.RestAdapter;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public final class BadgesClient {

    private RestAdapter restAdapter;

    @Inject
    public BadgesClient(RestAdapter restAdapter) {
        this.restAdapter = restAdapter;
    }

    /**
     * A new service proxy is created on every call, and the delegate is reached only through the
     * enqueued callback.
     */
    public void getBadges(BadgesDelegate delegate) {
        BadgesService badgesService = restAdapter.create(BadgesService.class);
        Call<BadgesResponse> badgesResponseCall = badgesService.get();
        badgesResponseCall.enqueue(new BadgesCallback(delegate));
    }

    private class BadgesCallback extends BaseCallback<BadgesResponse> {
        private final BadgesDelegate delegate;

        public BadgesCallback(BadgesDelegate delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onResponse(Call<BadgesResponse> call, Response<BadgesResponse> response) {
            super.onResponse(call, response);
            if(response.body() == null || response.body().getResult() == null) {
                delegate.onGotBadgeResult(BadgesResult.NULL);
            } else {
                delegate.onGotBadgeResult(response.body().getResult());
            }
        }
    }

    public interface BadgesDelegate {
        void onGotBadgeResult(BadgesResult badgesResult);
    }
}
