/*
 * Dagger factory for TutorialWidgetManager. Each get call takes a value from each of the two
 * preference providers and passes both to Talk7Module's providesTutorialWidgetManager. It does not
 * keep the result. The providers are only stored until get runs, so obtaining their values is
 * deferred to that moment.
 */
package com.braretia.internal.di.modules;

import com.braretia.database.preferences.Talk7OnWhatsAppPreferences;
import com.braretia.presentation.fragment.widget.TutorialWidgetManager;
import com.braretia.utils.widget.TutorialWidgetSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Talk7Module_ProvidesTutorialWidgetManagerFactory implements Factory<TutorialWidgetManager> {
  private final Talk7Module module;

  private final Provider<TutorialWidgetSharedPreferences> tutorialWidgetSharedPreferencesProvider;

  private final Provider<Talk7OnWhatsAppPreferences> talk7OnWhatsAppPreferencesProvider;

  public Talk7Module_ProvidesTutorialWidgetManagerFactory(
      Talk7Module module,
      Provider<TutorialWidgetSharedPreferences> tutorialWidgetSharedPreferencesProvider,
      Provider<Talk7OnWhatsAppPreferences> talk7OnWhatsAppPreferencesProvider) {
    this.module = module;
    this.tutorialWidgetSharedPreferencesProvider = tutorialWidgetSharedPreferencesProvider;
    this.talk7OnWhatsAppPreferencesProvider = talk7OnWhatsAppPreferencesProvider;
  }

  @Override
  public TutorialWidgetManager get() {
    // Java evaluates the arguments left to right, so the TutorialWidgetSharedPreferences provider
    // is read before the Talk7OnWhatsAppPreferences one. A null manager throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesTutorialWidgetManager(
            tutorialWidgetSharedPreferencesProvider.get(), talk7OnWhatsAppPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same three arguments as the constructor and only returns the new factory typed as a
   * Factory.
   */
  public static Factory<TutorialWidgetManager> create(
      Talk7Module module,
      Provider<TutorialWidgetSharedPreferences> tutorialWidgetSharedPreferencesProvider,
      Provider<Talk7OnWhatsAppPreferences> talk7OnWhatsAppPreferencesProvider) {
    return new Talk7Module_ProvidesTutorialWidgetManagerFactory(
        module, tutorialWidgetSharedPreferencesProvider, talk7OnWhatsAppPreferencesProvider);
  }
}
