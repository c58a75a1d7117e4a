package com.braretia.data.client;

import com.evnotra.commons.network.BaseCallback;
import com.evnotra.commons.network.RestAdapter;
import com.braretia.infra.Talk7Domain;
import com.braretia.model.infra.Device;
import com.braretia.presentation.Talk7Application;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Registers the injected Device with the server and reports the outcome through the delegate.
 */
public final class DeviceClient {

    @Inject Talk7Domain talk7Domain;
    @Inject RestAdapter.Builder restAdapterBuilder;
    @Inject Device device;

    private final RegistrationDelegate delegate;

    public interface RegistrationDelegate {
        void didSuccessfulRegister(Device device);

        void didFail(String error);
    }

    public DeviceClient(RegistrationDelegate delegate) {
        // Injection runs in the constructor, so the fields are set before register() can be
        // called.
        Talk7Application.getApplication().getComponent().inject(this);
        this.delegate = delegate;
    }

    public void register() {
        // Each call builds a fresh adapter with a Gson converter.
        restAdapterBuilder.withFactory(GsonConverterFactory.create())
                .build()
                .create(RegistrationService.class)
                .registerDevice(device)
                .enqueue(new BaseCallback<ResponseBody>(){
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        super.onResponse(call, response);
                        if (response.isSuccessful()) {
                            delegate.didSuccessfulRegister(device);
                        }else {
                          // A non-2xx response passes the HTTP reason phrase. A network failure
                          // passes the throwable's message, which can be null.
                          delegate.didFail(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        super.onFailure(call, t);
                        delegate.didFail(t.getMessage());
                    }
                });
    }
}
