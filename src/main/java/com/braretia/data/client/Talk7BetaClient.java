/*
 * Asks the server to join the beta with one call that has no body, and reduces the outcome to
 * success or failure on the supplied Talk7BetaClientListener. The adapter is built from the
 * injected builder as configured, with no extra converter or call adapter.
 */
package com.braretia.data.client;

import com.evnotra.commons.network.BaseCallback;
import com.evnotra.commons.network.RestAdapter;
import com.evnotra.commons.util.MyLog;
import com.braretia.data.client.service.Talk7BetaService;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class Talk7BetaClient {

    private final RestAdapter.Builder restAdapterBuilder;

    @Inject
    public Talk7BetaClient(RestAdapter.Builder restAdapterBuilder) {
        this.restAdapterBuilder = restAdapterBuilder;
    }

    public void joinBeta(final Talk7BetaClientListener callback) {

        final Talk7BetaService service = restAdapterBuilder.build().create(Talk7BetaService.class);
        Call<Void> call = service.joinBeta();

        call.enqueue(new BaseCallback<Void>(){

            @Override
            public void onResponse(Call call, Response response) {
                super.onResponse(call, response);

                // Any non-2xx reply counts as failure, the same as a transport error.
                if (response.isSuccessful()) {
                    callback.onSuccess();
                } else {
                    MyLog.error("Erro ao adicionar no beta");
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                super.onFailure(call, t);
                // Logs the same message as a rejected reply, so both paths look alike to the
                // listener and in the log.
                MyLog.error("Erro ao adicionar no beta");
                callback.onFailure();
            }
        });

    }

    public interface Talk7BetaClientListener {

        void onSuccess();

        void onFailure();

    }
}
