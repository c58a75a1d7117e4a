/*
 * Builds TutorialWidgetManager instances for Dagger from three providers. create or the
 * constructor stores the providers, and every get call asks each provider for a value and passes
 * the three values to a new TutorialWidgetManager, so each call returns a separate manager.
 */
package com.braretia.presentation.fragment.widget;

import com.braretia.database.preferences.Talk7OnWhatsAppPreferences;
import com.braretia.model.infra.Features;
import com.braretia.utils.widget.TutorialWidgetSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TutorialWidgetManager_Factory implements Factory<TutorialWidgetManager> {
  private final Provider<TutorialWidgetSharedPreferences> preferencesProvider;

  private final Provider<Talk7OnWhatsAppPreferences> talk7OnWhatsAppPreferencesProvider;

  private final Provider<Features> featuresProvider;

  public TutorialWidgetManager_Factory(
      Provider<TutorialWidgetSharedPreferences> preferencesProvider,
      Provider<Talk7OnWhatsAppPreferences> talk7OnWhatsAppPreferencesProvider,
      Provider<Features> featuresProvider) {
    this.preferencesProvider = preferencesProvider;
    this.talk7OnWhatsAppPreferencesProvider = talk7OnWhatsAppPreferencesProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public TutorialWidgetManager get() {
    // The arguments follow the manager's constructor order: shared preferences, WhatsApp
    // preferences, features. All three are fetched before the constructor runs.
    return new TutorialWidgetManager(
        preferencesProvider.get(),
        talk7OnWhatsAppPreferencesProvider.get(),
        featuresProvider.get());
  }

  public static Factory<TutorialWidgetManager> create(
      Provider<TutorialWidgetSharedPreferences> preferencesProvider,
      Provider<Talk7OnWhatsAppPreferences> talk7OnWhatsAppPreferencesProvider,
      Provider<Features> featuresProvider) {
    return new TutorialWidgetManager_Factory(
        preferencesProvider, talk7OnWhatsAppPreferencesProvider, featuresProvider);
  }
}
