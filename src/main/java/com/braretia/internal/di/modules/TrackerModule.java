package com.braretia.internal.di.modules;

import com.evnotra.commons.network.elytics.Elytics;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.utils.analytics.ElyticsTrackerSender;
import com.braretia.utils.analytics.TrackerSender;

import dagger.Provides;

/**
 * Tracking bindings. Each sender provided here joins the Set<TrackerSender> that TrackerManager
 * sends every event to.
 */
@dagger.Module
public class TrackerModule {

    /**
     * Events are batched up to the remote config's elytics_max_events before they are sent.
     */
    @Provides
    public Elytics providesElytics(RemoteConfig remoteConfig) {
        return new Elytics(remoteConfig.getElyticsMaxEvents());
    }

    @Provides(type = Provides.Type.SET)
    public TrackerSender providesElyticsTrackerSender(Elytics elytics) {
        return new ElyticsTrackerSender(elytics);
    }
}
