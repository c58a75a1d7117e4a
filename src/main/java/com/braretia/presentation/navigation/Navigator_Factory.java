/*
 * Supplies Navigator instances to Dagger. The factory holds one provider per constructor
 * dependency, and get() pulls a value from each and calls the constructor. Both create() and the
 * constructor take the domain first and the preferences second.
 */
package com.braretia.presentation.navigation;

import com.braretia.infra.Talk7Domain;
import com.braretia.utils.SharedPreferencesAuthentication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Navigator_Factory implements Factory<Navigator> {
    private final Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider;
    private final Provider<Talk7Domain> talk7DomainProvider;

    public Navigator_Factory(Provider<Talk7Domain> talk7DomainProvider, Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider) {
        this.talk7DomainProvider = talk7DomainProvider;
        this.sharedPreferencesAuthenticationProvider = sharedPreferencesAuthenticationProvider;
    }

    /**
     * Builds a new Navigator on every call; the dependencies are fetched only when get() runs, not
     * when the factory is built.
     */
    public Navigator get() {
        return new Navigator((Talk7Domain) this.talk7DomainProvider.get(), (SharedPreferencesAuthentication) this.sharedPreferencesAuthenticationProvider.get());
    }

    public static Factory<Navigator> create(Provider<Talk7Domain> talk7DomainProvider, Provider<SharedPreferencesAuthentication> sharedPreferencesAuthenticationProvider) {
        return new Navigator_Factory(talk7DomainProvider, sharedPreferencesAuthenticationProvider);
    }
}
