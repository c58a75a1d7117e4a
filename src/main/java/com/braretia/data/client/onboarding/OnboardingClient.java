/*
 * Fetches the onboarding modal list for a codename from OnboardingService and passes it to a list
 * callback. The request runs on the subscribe scheduler and results are delivered on the observe
 * scheduler, which by default are the IO pool and the Android main thread. Responses whose payload
 * is null are dropped, and errors are only logged, so the callback only ever receives non-null
 * lists.
 */
package com.braretia.data.client.onboarding;

import com.evnotra.commons.util.MyLog;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnboardingClient {

    private final OnboardingService onboardingService;
    private final Scheduler subscribeScheduler;
    private final Scheduler observableScheduler;

    @Inject
    public OnboardingClient(OnboardingService onboardingService) {
        this(onboardingService, Schedulers.io(), AndroidSchedulers.mainThread());
    }

    /**
     * Lets callers choose both schedulers, for example ones that run synchronously.
     */
    public OnboardingClient(OnboardingService onboardingService, Scheduler subscribeScheduler, Scheduler observableScheduler) {
        this.onboardingService = onboardingService;
        this.subscribeScheduler = subscribeScheduler;
        this.observableScheduler = observableScheduler;
    }


    public void getModal(String codename, OnboardingCallback callback) {
        onboardingService.getModal(codename)
                .subscribeOn(subscribeScheduler)
                .observeOn(observableScheduler)
                .filter(result -> result.unwrap() != null)
                .subscribe(new Observer<ApiResult<List<OnboardingModal>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLog.error(e);
                    }

                    @Override
                    public void onNext(ApiResult<List<OnboardingModal>> apiResult) {
                        callback.onSuccess(apiResult.unwrap());
                    }
                });
    }

    /**
     * Distinct from the package's top-level OnboardingCallback, because this one receives the
     * whole list.
     */
    interface OnboardingCallback{
        void onSuccess(List<OnboardingModal> modal);
    }
}
