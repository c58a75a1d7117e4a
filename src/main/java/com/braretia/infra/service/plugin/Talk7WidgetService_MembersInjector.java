/*
 * Dagger members injector that fills the service's trackerManager field from a Provider.
 * injectMembers throws NullPointerException for a null instance, while the static
 * injectTrackerManager assigns the field without that check.
 */
package com.braretia.infra.service.plugin;

import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Talk7WidgetService_MembersInjector
        implements MembersInjector<Talk7WidgetService> {
    private final Provider<TrackerManager> trackerManagerProvider;
    
    public Talk7WidgetService_MembersInjector(Provider<TrackerManager> trackerManagerProvider) {
    this.trackerManagerProvider = trackerManagerProvider;
    }
    
    public static MembersInjector<Talk7WidgetService> create(Provider<TrackerManager> trackerManagerProvider) {
    return new Talk7WidgetService_MembersInjector(trackerManagerProvider);
    }
    
    @Override
    public void injectMembers(Talk7WidgetService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        
        // A new get() call on each injection; whether it returns the same object depends on the
        // provider's scope.
        instance.trackerManager = trackerManagerProvider.get();
    }
    
    public static void injectTrackerManager(Talk7WidgetService instance, Provider<TrackerManager> trackerManagerProvider) {
        instance.trackerManager = trackerManagerProvider.get();
    }
}
