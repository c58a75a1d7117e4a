/*
 * Singleton that tells observers which login method was used, storing the method and context
 * before notifying so observers read the current values through the getters.
 */
package com.braretia.observer.observables;

import android.content.Context;

import com.braretia.data.client.login.LoginMethods;

public class LoginObservable extends BaseObservable {

    private static LoginObservable INSTANCE;

    private LoginMethods method;

    /**
     * Created lazily on the first call and reused afterwards.
     */
    public static LoginObservable getInstance() {
        if(INSTANCE == null) {
            INSTANCE = new LoginObservable();
        }

        return INSTANCE;
    }

    public LoginMethods getMethod() {
        return method;
    }

    public void notifyObservers(final Context context, final LoginMethods method) {
        this.context = context;
        this.method = method;

        super.notifyObservers();
    }

}
