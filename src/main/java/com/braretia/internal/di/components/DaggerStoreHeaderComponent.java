/*
 * Assembles the graph that gives a StoreHeaderFragment its presenter. The Builder collects a
 * StoreHeaderModule and a parent Talk7Component, and build() refuses to continue if either is
 * missing. initialize then links the providers in dependency order: domain and rest adapter
 * builder from the parent, profile service from the module using both, profile client from the
 * service, and presenter from the module using the client. Last comes a members injector fed by
 * the presenter provider, and inject() hands each fragment to that injector.
 */
package com.braretia.internal.di.components;

import com.evnotra.commons.network.RestAdapter;
import com.braretia.data.client.service.ProfileService;
import com.braretia.data.client.user.ProfileClient;
import com.braretia.data.client.user.ProfileClient_Factory;
import com.braretia.infra.Talk7Domain;
import com.braretia.internal.di.modules.StoreHeaderModule;
import com.braretia.internal.di.modules.StoreHeaderModule_ProvidesProfileServiceFactory;
import com.braretia.internal.di.modules.StoreHeaderModule_ProvidesStoreHeaderPresenterFactory;
import com.braretia.presentation.fragment.StoreHeaderFragment;
import com.braretia.presentation.fragment.StoreHeaderFragment_MembersInjector;
import com.braretia.presentation.presenter.StoreHeaderPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStoreHeaderComponent implements StoreHeaderComponent {
  private Provider<Talk7Domain> talk7DomainProvider;
  private Provider<RestAdapter.Builder> restAdapterBuilderProvider;
  private Provider<ProfileService> providesProfileServiceProvider;
  private Provider<ProfileClient> profileClientProvider;
  private Provider<StoreHeaderPresenter> providesStoreHeaderPresenterProvider;
  private MembersInjector<StoreHeaderFragment> storeHeaderFragmentMembersInjector;

  /**
   * Reached only through Builder.build(), which has already checked that both builder fields are
   * non-null, so initialize can read them without checks.
   */
  private DaggerStoreHeaderComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters: each create call receives providers assigned above it, so
   * moving a line earlier would pass a still-null field into a factory.
   */
  private void initialize(final Builder builder) {
    this.talk7DomainProvider =
        new Factory<Talk7Domain>() {
          // The parent is captured once, when initialize runs; each get() then asks it again and
          // turns a null result into a NullPointerException with the message below.
          private final Talk7Component talk7Component = builder.talk7Component;

          @Override
          public Talk7Domain get() {
            return Preconditions.checkNotNull(
                talk7Component.talk7Domain(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.restAdapterBuilderProvider =
        new Factory<RestAdapter.Builder>() {
          private final Talk7Component talk7Component = builder.talk7Component;

          @Override
          public RestAdapter.Builder get() {
            return Preconditions.checkNotNull(
                talk7Component.restAdapterBuilder(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The module supplies ProfileService from the two parent-backed providers, so the parent must
    // expose both talk7Domain() and restAdapterBuilder().
    this.providesProfileServiceProvider =
        StoreHeaderModule_ProvidesProfileServiceFactory.create(
            builder.storeHeaderModule, talk7DomainProvider, restAdapterBuilderProvider);
    this.profileClientProvider = ProfileClient_Factory.create(providesProfileServiceProvider);
    this.providesStoreHeaderPresenterProvider =
        StoreHeaderModule_ProvidesStoreHeaderPresenterFactory.create(
            builder.storeHeaderModule, profileClientProvider);
    // The injector holds the presenter provider rather than a presenter, so the presenter is
    // obtained only when injectMembers runs for a fragment.
    this.storeHeaderFragmentMembersInjector =
        StoreHeaderFragment_MembersInjector.create(providesStoreHeaderPresenterProvider);
  }

  @Override
  public void inject(StoreHeaderFragment storeHeaderFragment) {
    storeHeaderFragmentMembersInjector.injectMembers(storeHeaderFragment);
  }

  public static final class Builder {
    private StoreHeaderModule storeHeaderModule;
    private Talk7Component talk7Component;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming the missing type, for example
     * "com.braretia.internal.di.modules.StoreHeaderModule must be set"; the module is checked
     * first.
     */
    public StoreHeaderComponent build() {
      if (storeHeaderModule == null) {
        throw new IllegalStateException(StoreHeaderModule.class.getCanonicalName() + " must be set");
      }
      if (talk7Component == null) {
        throw new IllegalStateException(Talk7Component.class.getCanonicalName() + " must be set");
      }
      return new DaggerStoreHeaderComponent(this);
    }

    /**
     * Rejects null at once through checkNotNull and returns the builder for chaining; a second
     * call replaces the earlier module.
     */
    public Builder storeHeaderModule(StoreHeaderModule storeHeaderModule) {
      this.storeHeaderModule = Preconditions.checkNotNull(storeHeaderModule);
      return this;
    }

    public Builder talk7Component(Talk7Component talk7Component) {
      this.talk7Component = Preconditions.checkNotNull(talk7Component);
      return this;
    }
  }
}
