/*
 * Lifecycle contract with three hooks, create, start and stop, that presenters implement.
 */
package com.braretia.presentation.presenter;

public interface Presenter {

    void onCreate();

    void onStart();

    void onStop();
}
