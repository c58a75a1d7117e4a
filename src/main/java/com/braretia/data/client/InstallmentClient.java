package com.braretia.data.client;

import com.evnotra.commons.network.BaseCallback;
import com.evnotra.commons.network.RestAdapter;
import com.braretia.data.client.service.InstallmentService;
import com.braretia.model.InstallmentResult;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class InstallmentClient {

    /**
     * Holds a ready-built adapter, so every request shares its converter setup.
     */
    private final RestAdapter restAdapter;

    @Inject
    public InstallmentClient(RestAdapter adapterBuilder) {
        this.restAdapter = adapterBuilder;
    }

    /**
     * Nothing is returned to the caller. The result is stored in the
     * "InstallmentPromotionalMessage" repository under HAS_ACCEPTED_INSTALLMENT.
     */
    public void loadHasAcceptedInstallment() {
        restAdapter.create(InstallmentService.class)
                .hasAccept()
                .enqueue(new InstallmentCallback());
    }

    public void undoAdjustmentInstallment(final UndoAdjustmentCallback callback) {
        restAdapter.create(InstallmentService.class)
                .undoAdjustment()
                .enqueue(new BaseCallback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        super.onResponse(call, response);
                        if (response.isSuccessful()) {
                            callback.onSuccess();
                        } else {
                            callback.onFailure();
                        }
                    }
                });
    }

    public interface UndoAdjustmentCallback {
        void onSuccess();
        void onFailure();
    }

    private class InstallmentCallback extends BaseCallback<InstallmentResult> {

        @Override
        public void onResponse(Call<InstallmentResult> call, Response<InstallmentResult> response) {
            super.onResponse(call, response);
            InstallmentResult body = response.body();
            // A null body or a null result leaves any previously stored value unchanged.
            if (body != null && body.getResult() != null) {
                PromotionMessageRepository promotionMessageRepository = new PromotionMessageRepository("InstallmentPromotionalMessage");
                promotionMessageRepository.add("HAS_ACCEPTED_INSTALLMENT", response.body().getResult());
            }
        }
    }
}
