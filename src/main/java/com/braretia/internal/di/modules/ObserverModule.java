/*
 * Dagger module whose two @Provides methods each construct a new observer, FirebaseObserver or
 * CrashlyticsObserver, with no dependencies.
 */
package com.braretia.internal.di.modules;

import com.braretia.observer.FirebaseObserver;
import com.braretia.observer.observables.CrashlyticsObserver;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
@Singleton
public class ObserverModule {

    @Provides
    public FirebaseObserver provideFirebaseObserver() {
        return new FirebaseObserver();
    }

    @Provides
    public CrashlyticsObserver provideCrashlyticsObserver() {
        return new CrashlyticsObserver();
    }

}
