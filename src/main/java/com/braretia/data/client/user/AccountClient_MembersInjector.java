/*
 * Dagger members injector that sets AccountClient's restAdapterBuilder field, taking a new value
 * from the Provider on every injection instead of holding one.
 */
package com.braretia.data.client.user;

import com.evnotra.commons.network.RestAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountClient_MembersInjector implements MembersInjector<AccountClient> {
    private final Provider<RestAdapter.Builder> restAdapterBuilderProvider;

    public AccountClient_MembersInjector(Provider<RestAdapter.Builder> restAdapterBuilderProvider) {
        this.restAdapterBuilderProvider = restAdapterBuilderProvider;
    }

    public static MembersInjector<AccountClient> create(Provider<RestAdapter.Builder> restAdapterBuilderProvider) {
        return new AccountClient_MembersInjector(restAdapterBuilderProvider);
    }

    @Override
    public void injectMembers(AccountClient instance) {
        // Injecting into null throws NullPointerException instead of silently leaving the field
        // unset.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.restAdapterBuilder = this.restAdapterBuilderProvider.get();
        }
    }

    /**
     * The static form sets the same field without a null check, so a null instance fails on the
     * assignment itself.
     */
    public static void injectRestAdapterBuilder(AccountClient instance, Provider<RestAdapter.Builder> restAdapterBuilderProvider) {
        instance.restAdapterBuilder = restAdapterBuilderProvider.get();
    }

}
