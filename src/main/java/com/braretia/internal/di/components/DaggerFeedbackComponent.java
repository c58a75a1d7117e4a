/*
 * Wires the feedback web view activity. A Builder takes FeedbackModule and the parent
 * Talk7Component, build() checks both, and initialize() creates the providers once. Four values
 * come from the parent through wrappers that call it on each get() and turn a null into a
 * NullPointerException. No provider here is wrapped in DoubleCheck, so the component caches
 * nothing; inject() passes the activity to a members injector that reads all six providers at that
 * moment.
 */
package com.braretia.internal.di.components;

import com.braretia.infra.Talk7Domain;
import com.braretia.infra.remoteconfig.RemoteConfig;
import com.braretia.internal.di.modules.FeedbackModule;
import com.braretia.internal.di.modules.FeedbackModule_ProvideShareJavascriptInterfaceFactory;
import com.braretia.presentation.activity.FeedbackWebViewActivity;
import com.braretia.presentation.activity.FeedbackWebViewActivity_MembersInjector;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.navigation.PathNavigationResolver;
import com.braretia.presentation.navigation.PathNavigationResolver_Factory;
import com.braretia.presentation.webview.ShareJavascriptInterface;
import com.braretia.utils.analytics.TrackerManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFeedbackComponent implements FeedbackComponent {
  private Provider<Navigator> navigatorProvider;

  private Provider<TrackerManager> trackerManagerProvider;

  private Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Read in two places: handed to the activity directly and used to build the path resolver.
   */
  private Provider<Talk7Domain> talk7DomainProvider;

  private Provider<PathNavigationResolver> pathNavigationResolverProvider;

  private Provider<ShareJavascriptInterface> provideShareJavascriptInterfaceProvider;

  private MembersInjector<FeedbackWebViewActivity> feedbackWebViewActivityMembersInjector;

  private DaggerFeedbackComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Each wrapper copies the parent from the builder when it is made and asks the parent again on
    // every get(), caching nothing.
    this.navigatorProvider = new Factory<Navigator>() {
      private final Talk7Component talk7Component = builder.talk7Component;
      @Override
      public Navigator get() {  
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

    this.talk7DomainProvider = new Factory<Talk7Domain>() {
      private final Talk7Component talk7Component = builder.talk7Component;
      @Override
      public Talk7Domain get() {  
        Talk7Domain provided = talk7Component.talk7Domain();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Must come after talk7DomainProvider is assigned; the factory keeps the provider it is given,
    // so an earlier call would capture null.
    this.pathNavigationResolverProvider = PathNavigationResolver_Factory.create(talk7DomainProvider);

    // The module itself is passed rather than a value, so the share interface is requested from
    // the module on each injection.
    this.provideShareJavascriptInterfaceProvider = FeedbackModule_ProvideShareJavascriptInterfaceFactory.create(builder.feedbackModule);

    this.feedbackWebViewActivityMembersInjector = FeedbackWebViewActivity_MembersInjector.create(navigatorProvider, trackerManagerProvider, remoteConfigProvider, talk7DomainProvider, pathNavigationResolverProvider, provideShareJavascriptInterfaceProvider);
  }

  @Override
  public void inject(FeedbackWebViewActivity feedbackWebViewActivity) {  
    // Each call asks the parent again, so a parent that returns null fails here with a
    // NullPointerException, not at build().
    feedbackWebViewActivityMembersInjector.injectMembers(feedbackWebViewActivity);
  }

  public static final class Builder {
    private FeedbackModule feedbackModule;

    private Talk7Component talk7Component;
    
    private Builder() {  
    }
    
    /**
     * A missing input raises IllegalStateException naming its class; the setters already refuse
     * null, so this only catches a setter that was never called.
     */
    public FeedbackComponent build() {  
      if (feedbackModule == null) {
        throw new IllegalStateException(FeedbackModule.class.getCanonicalName() + " must be set");
      }
      if (talk7Component == null) {
        throw new IllegalStateException(Talk7Component.class.getCanonicalName() + " must be set");
      }
      // A new component per call; since nothing is scoped, two components differ only in the
      // builder inputs they captured.
      return new DaggerFeedbackComponent(this);
    }
    
    public Builder feedbackModule(FeedbackModule feedbackModule) {  
      this.feedbackModule = Preconditions.checkNotNull(feedbackModule);
      return this;
    }
    
    public Builder talk7Component(Talk7Component talk7Component) {  
      this.talk7Component = Preconditions.checkNotNull(talk7Component);
      return this;
    }
  }
}
