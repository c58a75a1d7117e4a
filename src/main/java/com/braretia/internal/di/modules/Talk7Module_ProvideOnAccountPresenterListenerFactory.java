/*
 * Wraps Talk7Module.provideOnAccountPresenterListener as a Dagger Factory. Each get() obtains an
 * AccountPresenter from its provider and returns it through the module typed as
 * OnAccountPresenterListener. A null presenter is rejected. create() only forwards to the
 * constructor.
 */
package com.braretia.internal.di.modules;

import com.braretia.presentation.presenter.AccountPresenter;
import com.braretia.presentation.presenter.OnAccountPresenterListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Talk7Module_ProvideOnAccountPresenterListenerFactory implements Factory<OnAccountPresenterListener> {
    private final Talk7Module module;
    private final Provider<AccountPresenter> accountPresenterProvider;

    public Talk7Module_ProvideOnAccountPresenterListenerFactory(Talk7Module module, Provider<AccountPresenter> accountPresenterProvider) {
        this.module = module;
        this.accountPresenterProvider = accountPresenterProvider;
    }

    @Override
    public OnAccountPresenterListener get() {
        // Whether callers share one presenter depends on the AccountPresenter provider; this
        // factory adds no caching of its own.
        return Preconditions.checkNotNull(this.module.provideOnAccountPresenterListener(this.accountPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OnAccountPresenterListener> create(Talk7Module module, Provider<AccountPresenter> accountPresenterProvider) {
        return new Talk7Module_ProvideOnAccountPresenterListenerFactory(module, accountPresenterProvider);
    }
}
