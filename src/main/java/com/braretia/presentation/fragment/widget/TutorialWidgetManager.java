/*
 * Decides whether the widget tutorial may be shown and records when it was. It may show only while
 * the WhatsApp feature is not activated and the tutorial has never been shown or was last shown
 * more than seven days ago. show stores the current time as that last showing.
 */
package com.braretia.presentation.fragment.widget;

import com.braretia.database.preferences.Talk7OnWhatsAppPreferences;
import com.braretia.model.infra.Features;
import com.braretia.utils.widget.TutorialWidgetSharedPreferences;

import java.util.Calendar;

import javax.inject.Inject;

public class TutorialWidgetManager {
  /**
   * 86400 seconds per day times 7 gives 604800, which shouldShowByDate subtracts as seconds.
   */
  private final static int SEVEN_DAYS = 86400 * 7;

  private Talk7OnWhatsAppPreferences talk7OnWhatsAppPreferences;
  TutorialWidgetSharedPreferences preferences;
  private Features features;

  @Inject
  public TutorialWidgetManager(TutorialWidgetSharedPreferences preferences,
      Talk7OnWhatsAppPreferences talk7OnWhatsAppPreferences, Features features) {
    this.preferences = preferences;
    this.talk7OnWhatsAppPreferences = talk7OnWhatsAppPreferences;
    this.features = features;
  }

  boolean shouldShow() {
    return !talk7OnWhatsAppPreferences.isActivated() && shouldShowByDate();
  }

  private boolean shouldShowByDate() {
    Calendar sevenDaysAgo = Calendar.getInstance();
    sevenDaysAgo.add(Calendar.SECOND, -SEVEN_DAYS);
    Calendar lastDate = preferences.getLastDateTutorialWasShowed();
    // Example: last shown at noon on day 1. At noon on day 8 the cutoff equals that instant and
    // before is false, so it stays hidden until just after noon.
    return lastDate == null || lastDate.before(sevenDaysAgo);
  }

  void show() {
    preferences.showTutorial(Calendar.getInstance());
  }
}
