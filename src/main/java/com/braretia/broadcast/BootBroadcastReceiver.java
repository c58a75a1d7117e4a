package com.braretia.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.presenter.Talk7OnWhatsApp;
import com.braretia.utils.analytics.TrackerManager;
import com.braretia.utils.analytics.TrackerWidget;

import javax.inject.Inject;

/**
 * Restarts the WhatsApp bubble after the device boots, when the seller had it switched on.
 */
public class BootBroadcastReceiver extends BroadcastReceiver {

    @Inject
    Talk7OnWhatsApp talk7OnWhatsApp;

    @Inject
    TrackerManager trackerManager;

    @Inject
    TrackerWidget trackerWidget;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            // The system creates this receiver, so its fields are filled here.
            Talk7Application.getApplication().getComponent().inject(this);
            // Only a start that is actually requested is tracked.
            talk7OnWhatsApp.start(() -> trackerManager.send(trackerWidget.trackTalk7WidgetStartedOnBoot()));
        }
    }
}
