/*
 * Maps a modal identifier to the screen element that displays it and attaches that element to an
 * activity.
 */
package com.braretia.data.client.onboarding;

import android.support.v4.app.FragmentActivity;

import com.evnotra.commons.util.MyLog;
import com.braretia.presentation.fragment.AdvertisementDialogOnboarding;

import rx.Observable;

public enum OnboardingModalView {
    ADVERTISEMENT {
        @Override
        void attach(FragmentActivity activity) {
            AdvertisementDialogOnboarding.attachOn(activity);
        }
    };

    public static void show(OnboardingModal modal, FragmentActivity activity) {
        // Matches enum names ignoring case, so "advertisement" selects ADVERTISEMENT. takeFirst
        // attaches at most one view, and an unknown identifier attaches nothing.
        Observable.from(values())
                .takeFirst(view -> view.name().equalsIgnoreCase(modal.getModal()))
                .subscribe(view -> view.attach(activity), MyLog::error);
    }

    abstract void attach(FragmentActivity activity);
}
