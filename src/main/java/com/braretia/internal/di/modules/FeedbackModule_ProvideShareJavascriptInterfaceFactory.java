/*
 * Dagger factory that supplies ShareJavascriptInterface through the FeedbackModule it was built
 * with.
 */
package com.braretia.internal.di.modules;

import com.braretia.presentation.webview.ShareJavascriptInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackModule_ProvideShareJavascriptInterfaceFactory
    implements Factory<ShareJavascriptInterface> {
  private final FeedbackModule module;

  public FeedbackModule_ProvideShareJavascriptInterfaceFactory(FeedbackModule module) {
    this.module = module;
  }

  @Override
  public ShareJavascriptInterface get() {
    // Each get calls the module, which builds a new interface around the module's feedback view; a
    // null from the module makes checkNotNull throw.
    return Preconditions.checkNotNull(
        module.provideShareJavascriptInterface(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShareJavascriptInterface> create(FeedbackModule module) {
    return new FeedbackModule_ProvideShareJavascriptInterfaceFactory(module);
  }
}
