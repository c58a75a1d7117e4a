/*
 * Singleton that passes the user's web code and a context to observers, storing both before
 * notifying so observers read the current values through the getters.
 */
package com.braretia.observer.observables;

import android.content.Context;

public class UserPropertyObservable extends BaseObservable {

    private static UserPropertyObservable INSTANCE;

    private String webCode;

    /**
     * Created lazily on the first call and reused afterwards.
     */
    public static UserPropertyObservable getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UserPropertyObservable();
        }

        return INSTANCE;
    }

    public void notifyObservers(final Context context, final String webCode) {
        this.context = context;
        this.webCode = webCode;

        super.notifyObservers();
    }

    public String getWebCode() {
        return webCode;
    }



}
