/*
 * Fills the injectable fields of a ProductRegistrationActivity from six providers. The navigator,
 * tracker manager and remote config declared by BaseActivity are set through that class's injector
 * helpers, and the domain, analyzer and path resolver are assigned directly. The providers are
 * captured once at construction and queried again on every injectMembers call, so whether
 * instances are shared depends on each provider's scoping.
 */
package com.braretia.presentation.productregistration;

import com.braretia.analyzer.ProductRegistrationAnalyzer;
import com.braretia.infra.Talk7Domain;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.presentation.activity.BaseActivity_MembersInjector;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.navigation.PathNavigationResolver;
import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductRegistrationActivity_MembersInjector implements MembersInjector<ProductRegistrationActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<TrackerManager> trackerManagerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<Talk7Domain> talk7DomainProvider;

  private final Provider<ProductRegistrationAnalyzer> productRegistrationAnalyzerProvider;

  private final Provider<PathNavigationResolver> pathResolverProvider;

  public ProductRegistrationActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<TrackerManager> trackerManagerProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<Talk7Domain> talk7DomainProvider, Provider<ProductRegistrationAnalyzer> productRegistrationAnalyzerProvider, Provider<PathNavigationResolver> pathResolverProvider) {  
    this.navigatorProvider = navigatorProvider;
    this.trackerManagerProvider = trackerManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.talk7DomainProvider = talk7DomainProvider;
    this.productRegistrationAnalyzerProvider = productRegistrationAnalyzerProvider;
    this.pathResolverProvider = pathResolverProvider;
  }

  /**
   * A static factory that takes the same arguments in the same order as the constructor.
   */
  public static MembersInjector<ProductRegistrationActivity> create(Provider<Navigator> navigatorProvider, Provider<TrackerManager> trackerManagerProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<Talk7Domain> talk7DomainProvider, Provider<ProductRegistrationAnalyzer> productRegistrationAnalyzerProvider, Provider<PathNavigationResolver> pathResolverProvider) {  
      return new ProductRegistrationActivity_MembersInjector(navigatorProvider, trackerManagerProvider, remoteConfigProvider, talk7DomainProvider, productRegistrationAnalyzerProvider, pathResolverProvider);
  }

  @Override
  public void injectMembers(ProductRegistrationActivity instance) {  
    // A null activity fails here, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, then the activity's own three fields, with get called
    // once on each provider per injection.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectTrackerManager(instance, trackerManagerProvider);
    BaseActivity_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider);
    instance.talk7Domain = talk7DomainProvider.get();
    instance.productRegistrationAnalyzer = productRegistrationAnalyzerProvider.get();
    instance.pathResolver = pathResolverProvider.get();
  }

  /**
   * These single-field helpers set one dependency without running the full injection, and each
   * calls get on the given provider every time it runs.
   */
  public static void injectTalk7Domain(ProductRegistrationActivity instance, Provider<Talk7Domain> talk7DomainProvider) {  
    instance.talk7Domain = talk7DomainProvider.get();
  }

  public static void injectProductRegistrationAnalyzer(ProductRegistrationActivity instance, Provider<ProductRegistrationAnalyzer> productRegistrationAnalyzerProvider) {  
    instance.productRegistrationAnalyzer = productRegistrationAnalyzerProvider.get();
  }

  public static void injectPathResolver(ProductRegistrationActivity instance, Provider<PathNavigationResolver> pathResolverProvider) {  
    instance.pathResolver = pathResolverProvider.get();
  }
}
