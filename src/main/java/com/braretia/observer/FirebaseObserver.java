/*
 * Forwards app events to Firebase Analytics: initialize registers this observer on four singleton
 * observables, and update dispatches each notification by the observable's type to a handler.
 * Login, shortcut and login-error notifications become logged events with one string parameter,
 * while a user-property notification sets the analytics user id and a "user" property to the web
 * code. Handlers read the observable's fields at notification time, so each observable must store
 * its context and value before notifying.
 */
package com.braretia.observer;

import android.content.Context;
import android.os.Bundle;

import com.evnotra.commons.util.MyLog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.braretia.observer.observables.BaseObservable;
import com.braretia.observer.observables.LoginErrorObservable;
import com.braretia.observer.observables.LoginObservable;
import com.braretia.observer.observables.ShortcutClickedObservable;
import com.braretia.observer.observables.UserPropertyObservable;

import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FirebaseObserver implements Observer {

    /**
     * Event names sent to Firebase; getValue gives the logged string.
     */
    private enum Event {

        LOGIN("login"),
        SHORTCUT_CLICKED("shortcut_clicked"),
        LOGIN_ERROR("login_error");

        private final String value;

        Event(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }


    /**
     * Must run before events are raised, because an observable notifies only observers already
     * added; a repeat call adds no duplicates, since java.util.Observable ignores an observer
     * already present.
     */
    public void initialize() {
        final List<BaseObservable> observables = Arrays.asList(
                UserPropertyObservable.getInstance(),
                LoginObservable.getInstance(),
                ShortcutClickedObservable.getInstance(),
                LoginErrorObservable.getInstance());

        for (final Observable observable: observables) {
            observable.addObserver(this);
        }
    }


    /**
     * Any exception from getting the analytics instance or logging is caught and only logged, so a
     * failed event never reaches the notifying code.
     */
    private void sendEvents(final Event event, final Bundle bundle, final Context context) {
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            mFirebaseAnalytics.logEvent(event.getValue(), bundle);
        } catch (Exception e) {
            MyLog.error(e.getMessage());
        }
    }

    @Override
    public void update(final Observable observable, final Object o) {
        if (observable instanceof UserPropertyObservable) {
            userProperty((UserPropertyObservable) observable);
        } else if (observable instanceof LoginObservable) {
            login((LoginObservable) observable);
        } else if (observable instanceof ShortcutClickedObservable) {
            shortcutClicked((ShortcutClickedObservable) observable);
        } else if (observable instanceof LoginErrorObservable) {
            loginError((LoginErrorObservable) observable);
        }

    }

    private void loginError(LoginErrorObservable o) {
        Bundle bundle = new Bundle();
        bundle.putString("message", o.getMessage());
        sendEvents(Event.LOGIN_ERROR, bundle, o.getContext());
    }

    private void shortcutClicked(ShortcutClickedObservable o) {
        Bundle bundle = new Bundle();
        bundle.putString("shortcut_id", o.getShortcutId());
        sendEvents(Event.SHORTCUT_CLICKED, bundle, o.getContext());
    }

    private void login(LoginObservable o) {
        Bundle bundle = new Bundle();
        // The login method's toString value becomes the "method" parameter.
        bundle.putString("method", o.getMethod().toString());
        sendEvents(Event.LOGIN, bundle, o.getContext());
    }

    private void userProperty(UserPropertyObservable o) {
        final Context context = o.getContext();
        final String webCode = o.getWebCode();

        FirebaseAnalytics.getInstance(context).setUserId(webCode);
        FirebaseAnalytics.getInstance(context).setUserProperty("user", webCode);
    }

}
