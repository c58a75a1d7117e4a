package com.braretia.data.client;

import com.evnotra.commons.network.BaseCallback;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.braretia.data.client.service.DirectSaleService;

import java.io.InputStreamReader;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class DirectSaleClient {
    private final DirectSaleService directSaleService;

    @Inject
    public DirectSaleClient(DirectSaleService directSaleService) {
        this.directSaleService = directSaleService;
    }

    public void getPreviousSales(final DirectSaleClientDelegate directSaleClientDelegate) {
        directSaleService.getDirectSales().enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                // The body is expected to look like {"result":{"shared_template_carts":[...]}}. An
                // empty array means no previous sales.
                if (response.isSuccessful()) {
                    try {
                        JsonParser jsonParser = new JsonParser();
                        JsonReader jsonReader = new JsonReader(new InputStreamReader(response.body().byteStream()));
                        JsonArray sharedTemplateCarts = jsonParser.parse(jsonReader)
                            .getAsJsonObject()
                            .get("result")
                            .getAsJsonObject()
                            .get("shared_template_carts")
                            .getAsJsonArray();
                        boolean hasPreviousSales = sharedTemplateCarts.size() != 0;
                        directSaleClientDelegate.onPreviousSalesCallback(hasPreviousSales);
                    } finally {
                        response.body().close();
                    }
                }else {
                    // A non-2xx response and a network failure both report true, so an unknown
                    // state is treated the same as having previous sales.
                    directSaleClientDelegate.onPreviousSalesCallback(true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                directSaleClientDelegate.onPreviousSalesCallback(true);
            }
        });
    }

    public interface DirectSaleClientDelegate {
        void onPreviousSalesCallback(boolean hasPreviousSales);
    }
}
