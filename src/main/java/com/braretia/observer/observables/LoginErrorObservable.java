/*
 * Singleton that hands a login error message and a context to its observers, storing both before
 * notifying so observers can read them through the getters.
 */
package com.braretia.observer.observables;

import android.content.Context;

public class LoginErrorObservable extends BaseObservable {

    private static LoginErrorObservable INSTANCE;

    private String message;

    /**
     * Created lazily on the first call and reused afterwards.
     */
    public static LoginErrorObservable getInstance() {
        if(INSTANCE == null) {
            INSTANCE = new LoginErrorObservable();
        }

        return INSTANCE;
    }

    public void notifyObservers(final Context context, final String message) {
        this.context = context;
        this.message = message;

        super.notifyObservers();
    }

    public String getMessage() {
        return message;
    }
}
