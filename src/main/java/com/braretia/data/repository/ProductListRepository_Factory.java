/*
 * Dagger factory that builds a new ProductListRepository on each get(), taking the ProductClient
 * from the provider at that moment, so whether repositories share a client depends on the
 * provider's scope.
 */
package com.braretia.data.repository;

import com.braretia.data.client.ProductClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductListRepository_Factory implements Factory<ProductListRepository> {
    private final Provider<ProductClient> clientProvider;

    public ProductListRepository_Factory(Provider<ProductClient> clientProvider) {
        this.clientProvider = clientProvider;
    }

    @Override
    public ProductListRepository get() {
        return new ProductListRepository(clientProvider.get());
    }

    public static Factory<ProductListRepository> create(Provider<ProductClient> clientProvider) {
        return new ProductListRepository_Factory(clientProvider);
    }
}
