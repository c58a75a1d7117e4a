/*
 * Dagger factory that supplies Elo7DayAnalyzer by asking the AnalyzerModule it was built with.
 */
package com.braretia.internal.di.modules;

import com.braretia.analyzer.Elo7DayAnalyzer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyzerModule_Elo7DayAnalyzerFactory implements Factory<Elo7DayAnalyzer> {
  private final AnalyzerModule module;

  public AnalyzerModule_Elo7DayAnalyzerFactory(AnalyzerModule module) {
    this.module = module;
  }

  @Override
  public Elo7DayAnalyzer get() {
    // The factory keeps no instance, so each get calls the module again; a null result makes
    // checkNotNull throw rather than reach the injection site.
    return Preconditions.checkNotNull(
        module.elo7DayAnalyzer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Elo7DayAnalyzer> create(AnalyzerModule module) {
    return new AnalyzerModule_Elo7DayAnalyzerFactory(module);
  }
}
