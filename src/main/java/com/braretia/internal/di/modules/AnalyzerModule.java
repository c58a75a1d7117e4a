/*
 * Dagger module that supplies three analyzers. Each provider builds a new instance with no
 * arguments, and the @Singleton mark lets a component of that scope reuse the first instance for
 * later requests.
 */
package com.braretia.internal.di.modules;

import com.braretia.analyzer.Elo7DayAnalyzer;
import com.braretia.analyzer.InstallmentAnalyzer;
import com.braretia.analyzer.ProductRegistrationAnalyzer;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AnalyzerModule {

    @Provides @Singleton
    public ProductRegistrationAnalyzer providesProductRegistrationAnalyzer() {
        return new ProductRegistrationAnalyzer();
    }

    @Provides @Singleton
    public InstallmentAnalyzer installmentAnalyzer() {
        return new InstallmentAnalyzer();
    }

    @Provides @Singleton
    public Elo7DayAnalyzer elo7DayAnalyzer() {
        return new Elo7DayAnalyzer();
    }
}
