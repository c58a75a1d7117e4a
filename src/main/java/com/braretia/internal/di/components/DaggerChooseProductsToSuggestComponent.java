/*
 * Wires the object graph for the choose-products-to-suggest screens. A Builder collects the module
 * and the parent Talk7Component, build() checks both, and the constructor runs initialize() once
 * to create every provider and members injector. Parent objects are fetched lazily through small
 * Factory wrappers that call Talk7Component on each get() and reject null. Each inject() hands its
 * target to the matching members injector, which pulls values from these providers at that moment.
 * Three presenter providers are wrapped in DoubleCheck, so one component shares a single presenter
 * of each of those kinds across everything it injects.
 */
package com.braretia.internal.di.components;

import com.evnotra.commons.network.RestAdapter;
import com.braretia.data.broadcast.ProductSearchBroadcastReceiver;
import com.braretia.data.client.DirectSaleClient;
import com.braretia.data.client.DirectSaleClient_Factory;
import com.braretia.data.client.ProductClient;
import com.braretia.data.client.ProductClient_Factory;
import com.braretia.data.client.ProductSuggestClient;
import com.braretia.data.client.ProductSuggestClient_Factory;
import com.braretia.data.client.service.DirectSaleService;
import com.braretia.data.repository.ProductListRepository;
import com.braretia.data.repository.ProductListRepository_Factory;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.internal.di.modules.ChooseProductsToSuggestModule;
import com.braretia.internal.di.modules.ChooseProductsToSuggestModule_ProvideChooseProductsToSuggestAdapterFactory;
import com.braretia.internal.di.modules.ChooseProductsToSuggestModule_ProvideChooseProductsToSuggestViewFactory;
import com.braretia.internal.di.modules.ChooseProductsToSuggestModule_ProvideProductListPresenterFactory;
import com.braretia.internal.di.modules.ChooseProductsToSuggestModule_ProvidesProductListFragmentPresenterFactory;
import com.braretia.internal.di.modules.ChooseProductsToSuggestModule_ProvidesProductSuggestPresenterFactory;
import com.braretia.presentation.activity.ChooseProductsToSuggestActivity;
import com.braretia.presentation.activity.ChooseProductsToSuggestActivity_MembersInjector;
import com.braretia.presentation.activity.ChooseProductsToSuggestView;
import com.braretia.presentation.activity.DirectSaleActivity;
import com.braretia.presentation.activity.DirectSaleActivity_MembersInjector;
import com.braretia.presentation.adapter.ChooseProductsToSuggestAdapter;
import com.braretia.presentation.fragment.ChooseProductsToSuggestFragment;
import com.braretia.presentation.fragment.ChooseProductsToSuggestFragment_MembersInjector;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.presenter.ProductSearchPresenter;
import com.braretia.presentation.presenter.ProductSearchPresenter_Factory;
import com.braretia.presentation.presenter.ProductSuggestListFragmentPresenter;
import com.braretia.presentation.presenter.ProductSuggestPresenter;
import com.braretia.presentation.presenter.product.ProductListPresenter;
import com.braretia.utils.analytics.TrackerManager;
import com.braretia.utils.analytics.TrackerWidget_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChooseProductsToSuggestComponent implements ChooseProductsToSuggestComponent {
  private Provider<Navigator> navigatorProvider;

  private Provider<TrackerManager> trackerManagerProvider;

  private Provider<RemoteConfig> remoteConfigProvider;

  private Provider<ProductSearchBroadcastReceiver> productSearchBroadcastReceiverProvider;

  private Provider<ProductSearchPresenter> productSearchPresenterProvider;

  private Provider<RestAdapter.Builder> restAdapterBuilderProvider;

  private Provider<ProductSuggestClient> productSuggestClientProvider;

  private Provider<ProductClient> productClientProvider;

  private Provider<ProductListRepository> productListRepositoryProvider;

  /**
   * Cached per component through DoubleCheck; the suggest presenter and the list presenter below
   * are both built from this same instance.
   */
  private Provider<ProductSuggestListFragmentPresenter> providesProductListFragmentPresenterProvider;

  private Provider<ProductSuggestPresenter> providesProductSuggestPresenterProvider;

  private MembersInjector<ChooseProductsToSuggestActivity> chooseProductsToSuggestActivityMembersInjector;

  private Provider<ProductListPresenter> provideProductListPresenterProvider;

  private Provider<ChooseProductsToSuggestAdapter> provideChooseProductsToSuggestAdapterProvider;

  private Provider<ChooseProductsToSuggestView> provideChooseProductsToSuggestViewProvider;

  private MembersInjector<ChooseProductsToSuggestFragment> chooseProductsToSuggestFragmentMembersInjector;

  private Provider<DirectSaleService> directSaleServiceProvider;

  private Provider<DirectSaleClient> directSaleClientProvider;

  private MembersInjector<DirectSaleActivity> directSaleActivityMembersInjector;

  /**
   * Private, so the only way in is Builder.build(), which validates both inputs first.
   */
  private DaggerChooseProductsToSuggestComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here: each factory keeps the provider reference it is given, so every provider
   * must be assigned before a line that passes it on. Moving a line above its inputs would hand a
   * null field to that factory.
   */
  private void initialize(final Builder builder) {  
    this.navigatorProvider = new Factory<Navigator>() {
      // The parent component is copied out of the builder when the wrapper is made, so later
      // setter calls on the builder do not reach it.
      private final Talk7Component talk7Component = builder.talk7Component;
      @Override
      public Navigator get() {  
        // Runs on every get() with no caching; a null from the parent becomes a
        // NullPointerException right away rather than a null field in the injected target.
        Navigator provided = talk7Component.navigator();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.trackerManagerProvider = new Factory<TrackerManager>() {
      private final Talk7Component talk7Component = builder.talk7Component;
      @Override
      public TrackerManager get() {  
        TrackerManager provided = talk7Component.trackerManager();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.remoteConfigProvider = new Factory<RemoteConfig>() {
      private final Talk7Component talk7Component = builder.talk7Component;
      @Override
      public RemoteConfig get() {  
        RemoteConfig provided = talk7Component.remoteConfig();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.productSearchBroadcastReceiverProvider = new Factory<ProductSearchBroadcastReceiver>() {
      private final Talk7Component talk7Component = builder.talk7Component;
      @Override
      public ProductSearchBroadcastReceiver get() {  
        ProductSearchBroadcastReceiver provided = talk7Component.productSearchBroadcastReceiver();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Not wrapped in DoubleCheck, so this component keeps no single search presenter; it is built
    // around the parent's broadcast receiver provider.
    this.productSearchPresenterProvider = ProductSearchPresenter_Factory.create(productSearchBroadcastReceiverProvider);

    this.restAdapterBuilderProvider = new Factory<RestAdapter.Builder>() {
      private final Talk7Component talk7Component = builder.talk7Component;
      @Override
      public RestAdapter.Builder get() {  
        RestAdapter.Builder provided = talk7Component.restAdapterBuilder();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Both clients take the same RestAdapter.Builder provider; the builder each one receives is
    // whatever the parent returns at that call.
    this.productSuggestClientProvider = ProductSuggestClient_Factory.create(restAdapterBuilderProvider);

    this.productClientProvider = ProductClient_Factory.create(restAdapterBuilderProvider);

    this.productListRepositoryProvider = ProductListRepository_Factory.create(productClientProvider);

    // DoubleCheck builds the fragment presenter on the first get() and returns that same object
    // afterwards, so the suggest presenter, the list presenter and the injected fragment all share
    // it.
    this.providesProductListFragmentPresenterProvider = DoubleCheck.provider(ChooseProductsToSuggestModule_ProvidesProductListFragmentPresenterFactory.create(builder.chooseProductsToSuggestModule, productListRepositoryProvider, productSearchBroadcastReceiverProvider, trackerManagerProvider));

    // Reads builder.chooseProductsToSuggestModule directly, which relies on build() having refused
    // a missing module before initialize runs.
    this.providesProductSuggestPresenterProvider = DoubleCheck.provider(ChooseProductsToSuggestModule_ProvidesProductSuggestPresenterFactory.create(builder.chooseProductsToSuggestModule, productSuggestClientProvider, providesProductListFragmentPresenterProvider));

    this.chooseProductsToSuggestActivityMembersInjector = ChooseProductsToSuggestActivity_MembersInjector.create(navigatorProvider, trackerManagerProvider, remoteConfigProvider, productSearchPresenterProvider, providesProductSuggestPresenterProvider);

    this.provideProductListPresenterProvider = DoubleCheck.provider(ChooseProductsToSuggestModule_ProvideProductListPresenterFactory.create(builder.chooseProductsToSuggestModule, providesProductListFragmentPresenterProvider));

    // Neither the adapter nor the view provider is wrapped in DoubleCheck, so the module method
    // runs again on each request.
    this.provideChooseProductsToSuggestAdapterProvider = ChooseProductsToSuggestModule_ProvideChooseProductsToSuggestAdapterFactory.create(builder.chooseProductsToSuggestModule);

    this.provideChooseProductsToSuggestViewProvider = ChooseProductsToSuggestModule_ProvideChooseProductsToSuggestViewFactory.create(builder.chooseProductsToSuggestModule);

    this.chooseProductsToSuggestFragmentMembersInjector = ChooseProductsToSuggestFragment_MembersInjector.create(provideProductListPresenterProvider, provideChooseProductsToSuggestAdapterProvider, provideChooseProductsToSuggestViewProvider, navigatorProvider);

    this.directSaleServiceProvider = new Factory<DirectSaleService>() {
      private final Talk7Component talk7Component = builder.talk7Component;
      @Override
      public DirectSaleService get() {  
        DirectSaleService provided = talk7Component.directSaleService();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.directSaleClientProvider = DirectSaleClient_Factory.create(directSaleServiceProvider);

    // Takes the same five providers as the choose activity, in the same order, plus the
    // direct-sale client and a tracker widget factory. Because the suggest presenter provider is
    // shared, both activities injected by one component see the same suggest presenter.
    this.directSaleActivityMembersInjector = DirectSaleActivity_MembersInjector.create(navigatorProvider, trackerManagerProvider, remoteConfigProvider, productSearchPresenterProvider, providesProductSuggestPresenterProvider, directSaleClientProvider, TrackerWidget_Factory.create());
  }

  @Override
  public void inject(ChooseProductsToSuggestActivity chooseProductsToSuggestActivity) {  
    // Injection reads each provider now, so parent lookups and the first creation of scoped
    // presenters happen here, not at build time.
    chooseProductsToSuggestActivityMembersInjector.injectMembers(chooseProductsToSuggestActivity);
  }

  @Override
  public void inject(ChooseProductsToSuggestFragment chooseProductsToSuggestFragment) {  
    chooseProductsToSuggestFragmentMembersInjector.injectMembers(chooseProductsToSuggestFragment);
  }

  @Override
  public void inject(DirectSaleActivity directSaleActivity) {  
    directSaleActivityMembersInjector.injectMembers(directSaleActivity);
  }

  /**
   * Both setters reject null at once through checkNotNull, and build() rejects any input never
   * set, so initialize can read both fields without checks.
   */
  public static final class Builder {
    private ChooseProductsToSuggestModule chooseProductsToSuggestModule;

    private Talk7Component talk7Component;
    
    private Builder() {  
    }
    
    public ChooseProductsToSuggestComponent build() {  
      if (chooseProductsToSuggestModule == null) {
        // The message carries the canonical class name, e.g. a missing module gives an
        // IllegalStateException whose text ends in "must be set".
        throw new IllegalStateException(ChooseProductsToSuggestModule.class.getCanonicalName() + " must be set");
      }
      if (talk7Component == null) {
        throw new IllegalStateException(Talk7Component.class.getCanonicalName() + " must be set");
      }
      // Each build() call makes a new component with its own DoubleCheck presenters, so two
      // components never share those instances.
      return new DaggerChooseProductsToSuggestComponent(this);
    }
    
    public Builder chooseProductsToSuggestModule(ChooseProductsToSuggestModule chooseProductsToSuggestModule) {  
      this.chooseProductsToSuggestModule = Preconditions.checkNotNull(chooseProductsToSuggestModule);
      return this;
    }
    
    public Builder talk7Component(Talk7Component talk7Component) {  
      this.talk7Component = Preconditions.checkNotNull(talk7Component);
      return this;
    }
  }
}
