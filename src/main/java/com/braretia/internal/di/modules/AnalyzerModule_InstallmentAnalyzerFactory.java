/*
 * Dagger factory that supplies InstallmentAnalyzer by asking the AnalyzerModule it was built with.
 */
package com.braretia.internal.di.modules;

import com.braretia.analyzer.InstallmentAnalyzer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyzerModule_InstallmentAnalyzerFactory
    implements Factory<InstallmentAnalyzer> {
  private final AnalyzerModule module;

  public AnalyzerModule_InstallmentAnalyzerFactory(AnalyzerModule module) {
    this.module = module;
  }

  @Override
  public InstallmentAnalyzer get() {
    // The factory keeps no instance, so each get calls installmentAnalyzer again; a null result
    // makes checkNotNull throw rather than reach the injection site.
    return Preconditions.checkNotNull(
        module.installmentAnalyzer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InstallmentAnalyzer> create(AnalyzerModule module) {
    return new AnalyzerModule_InstallmentAnalyzerFactory(module);
  }
}
