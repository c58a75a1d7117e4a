/*
 * Forwards each TrackerEvent to the Elytics tracker as an Event with the same name and parameter
 * map.
 */
package com.braretia.utils.analytics;

import com.evnotra.commons.network.elytics.Elytics;
import com.evnotra.commons.network.elytics.tracker.Event;

public class ElyticsTrackerSender implements TrackerSender {

  private final Elytics elytics;

  public ElyticsTrackerSender(Elytics elytics) {
    this.elytics = elytics;
  }

  @Override public void send(TrackerEvent trackerEvent) {
    elytics.tracker().track(new Event(trackerEvent.getName(), trackerEvent.getParameters()));
  }
}
