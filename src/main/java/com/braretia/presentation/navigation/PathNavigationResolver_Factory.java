/*
 * Dagger factory that builds a new PathNavigationResolver on every get(), fetching the domain from
 * its provider at that moment; create() is a static shortcut to the constructor.
 */
package com.braretia.presentation.navigation;

import com.braretia.infra.Talk7Domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PathNavigationResolver_Factory implements Factory<PathNavigationResolver> {
    private final Provider<Talk7Domain> talk7DomainProvider;

    public PathNavigationResolver_Factory(Provider<Talk7Domain> talk7DomainProvider) {
        this.talk7DomainProvider = talk7DomainProvider;
    }

    public PathNavigationResolver get() {
        return new PathNavigationResolver((Talk7Domain) this.talk7DomainProvider.get());
    }

    public static Factory<PathNavigationResolver> create(Provider<Talk7Domain> talk7DomainProvider) {
        return new PathNavigationResolver_Factory(talk7DomainProvider);
    }
}
