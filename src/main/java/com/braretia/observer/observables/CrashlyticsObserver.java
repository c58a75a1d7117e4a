/*
 * Tags Crashlytics reports with the user's web code whenever the user-property observable
 * notifies; initialize must be called first to register it.
 */
package com.braretia.observer.observables;

import com.crashlytics.android.Crashlytics;

import java.util.Observable;
import java.util.Observer;

public class CrashlyticsObserver implements Observer {


    public void initialize() {
        UserPropertyObservable.getInstance().addObserver(this);
    }

    /**
     * Only user-property notifications are handled; any other source is ignored.
     */
    @Override
    public void update(Observable observable, Object data) {
        if(observable instanceof UserPropertyObservable)
            setUserIdentifier((UserPropertyObservable) observable);

    }

    private void setUserIdentifier(UserPropertyObservable o) {
        Crashlytics.setUserIdentifier(o.getWebCode());
    }

}
