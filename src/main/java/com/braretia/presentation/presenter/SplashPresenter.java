/*
 * The presenter's only lifecycle work is an attempt to start the Talk7 widget service when it is
 * created; onStart and onStop do nothing.
 */
package com.braretia.presentation.presenter;

import javax.inject.Inject;

public class SplashPresenter implements Presenter {
    private final Talk7OnWhatsApp talk7OnWhatsApp;

    @Inject
    public SplashPresenter(final Talk7OnWhatsApp talk7OnWhatsApp) {
        this.talk7OnWhatsApp = talk7OnWhatsApp;
    }

    @Override
    public void onCreate() {
        talk7OnWhatsApp.start();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
