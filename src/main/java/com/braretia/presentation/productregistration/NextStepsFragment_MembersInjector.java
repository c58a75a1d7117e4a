/*
 * Sets the two injected fields of a NextStepsFragment from Dagger providers. injectMembers fills
 * both, and the static helpers fill one each. A value is requested from the provider on every
 * injection.
 */
package com.braretia.presentation.productregistration;

import com.braretia.infra.Talk7Domain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NextStepsFragment_MembersInjector implements MembersInjector<NextStepsFragment> {
  private final Provider<Talk7Domain> talk7DomainProvider;

  private final Provider<NextStepsPresenter> nextStepsPresenterProvider;

  public NextStepsFragment_MembersInjector(
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<NextStepsPresenter> nextStepsPresenterProvider) {
    this.talk7DomainProvider = talk7DomainProvider;
    this.nextStepsPresenterProvider = nextStepsPresenterProvider;
  }

  public static MembersInjector<NextStepsFragment> create(
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<NextStepsPresenter> nextStepsPresenterProvider) {
    return new NextStepsFragment_MembersInjector(talk7DomainProvider, nextStepsPresenterProvider);
  }

  @Override
  public void injectMembers(NextStepsFragment instance) {
    // A null fragment is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.talk7Domain = talk7DomainProvider.get();
    // onCreateView connects this presenter to the web view and to the host's back handling, so
    // injection has to finish before those calls.
    instance.nextStepsPresenter = nextStepsPresenterProvider.get();
  }

  public static void injectTalk7Domain(
      NextStepsFragment instance, Provider<Talk7Domain> talk7DomainProvider) {
    instance.talk7Domain = talk7DomainProvider.get();
  }

  /**
   * Static setters let other injectors fill a single field without an instance of this class.
   */
  public static void injectNextStepsPresenter(
      NextStepsFragment instance, Provider<NextStepsPresenter> nextStepsPresenterProvider) {
    instance.nextStepsPresenter = nextStepsPresenterProvider.get();
  }
}
