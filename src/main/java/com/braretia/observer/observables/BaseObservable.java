/*
 * Base for the singleton observables: holds the context observers read, and makes notifyObservers
 * deliver on every call.
 */
package com.braretia.observer.observables;

import android.content.Context;

import java.util.Observable;

public class BaseObservable extends Observable {

    protected Context context;

    /**
     * Marks the object changed first, because java.util.Observable skips notification otherwise.
     */
    @Override
    public void notifyObservers() {
        super.setChanged();
        super.notifyObservers();
    }

    public Context getContext() {
        return context;
    }
}
