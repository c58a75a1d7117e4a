/*
 * Fills HomeEvaluation's injected talk7Domain field from a Provider. create builds the injector a
 * component uses, and the static helper sets the field on one instance directly.
 */
package com.braretia.presentation.webview.url;

import com.braretia.infra.Talk7Domain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeEvaluation_MembersInjector implements MembersInjector<HomeEvaluation> {
    private final Provider<Talk7Domain> talk7DomainProvider;

    public HomeEvaluation_MembersInjector(Provider<Talk7Domain> talk7DomainProvider) {
        this.talk7DomainProvider = talk7DomainProvider;
    }

    @Override
    public void injectMembers(HomeEvaluation instance) {
        // A null target is refused with a clear message instead of failing later on the field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks the provider again, so whether instances share one Talk7Domain
        // depends on the provider's scope.
        instance.talk7Domain = talk7DomainProvider.get();
    }

    public static MembersInjector<HomeEvaluation> create(Provider<Talk7Domain> talk7DomainProvider) {
        return new HomeEvaluation_MembersInjector(talk7DomainProvider);
    }

    /**
     * Unlike injectMembers, this helper has no null check, so a null instance fails with a plain
     * NullPointerException.
     */
    public static void injectTalk7Domain(HomeEvaluation instance, Provider<Talk7Domain> talk7DomainProvider) {
        instance.talk7Domain = talk7DomainProvider.get();
    }
}
