package com.evnotra.commons.network;

import com.evnotra.commons.util.MyLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the clients' callbacks: logs unsuccessful responses and transport failures.
 * Subclasses override onResponse and/or onFailure and call super.
 */
public abstract class BaseCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (!response.isSuccessful()) {
            MyLog.warn(String.format("%s %s returned %d", call.request().method(), call.request().url(), response.code()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        MyLog.error(String.format("%s %s failed", call.request().method(), call.request().url()), t);
    }
}
