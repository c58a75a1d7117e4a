package com.braretia.data.client;

import com.evnotra.commons.network.BaseCallback;
import com.braretia.data.client.service.SMSService;
import com.braretia.model.Code;
import com.braretia.model.user.Phone;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends the seller's phone number for an SMS code, then sends the code back to validate the
 * phone.
 */
public class UserPhoneValidationClient {

    private final SMSService smsService;

    @Inject
    public UserPhoneValidationClient(SMSService smsService) {
        this.smsService = smsService;
    }

    /**
     * Any non-2xx status and any transport failure end in onError.
     */
    public void sendNumber(Phone phone, final OnSmsRegisterListener listener) {
        smsService.send(phone).enqueue(new BaseCallback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    listener.onSuccess();
                } else {
                    listener.onError();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                super.onFailure(call, t);
                listener.onError();
            }
        });
    }

    /**
     * Only a 2xx reply is reported; a refused code or a failed call is not.
     */
    public void validateCode(Code code, final OnVerificationListener listener) {
        smsService.verify(code).enqueue(new BaseCallback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    listener.onSuccess();
                }
            }
        });
    }

    public interface OnSmsRegisterListener {
        void onSuccess();

        void onError();
    }

    public interface OnVerificationListener {
        void onSuccess();
    }
}
