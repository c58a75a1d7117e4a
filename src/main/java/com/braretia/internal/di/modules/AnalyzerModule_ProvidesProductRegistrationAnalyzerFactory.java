/*
 * Dagger factory that supplies ProductRegistrationAnalyzer by delegating to the module's
 * providesProductRegistrationAnalyzer method.
 */
package com.braretia.internal.di.modules;

import com.braretia.analyzer.ProductRegistrationAnalyzer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyzerModule_ProvidesProductRegistrationAnalyzerFactory
    implements Factory<ProductRegistrationAnalyzer> {
  private final AnalyzerModule module;

  public AnalyzerModule_ProvidesProductRegistrationAnalyzerFactory(AnalyzerModule module) {
    this.module = module;
  }

  @Override
  public ProductRegistrationAnalyzer get() {
    // The factory caches nothing, so each get calls the module afresh; if the module returned
    // null, checkNotNull would throw with the given message instead of letting null be injected.
    return Preconditions.checkNotNull(
        module.providesProductRegistrationAnalyzer(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProductRegistrationAnalyzer> create(AnalyzerModule module) {
    return new AnalyzerModule_ProvidesProductRegistrationAnalyzerFactory(module);
  }
}
