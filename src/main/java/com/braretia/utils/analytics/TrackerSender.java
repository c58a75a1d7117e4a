/*
 * Receives finished TrackerEvents. TrackerManager calls send on each injected implementation.
 */
package com.braretia.utils.analytics;

public interface TrackerSender {

  void send(TrackerEvent trackerEvent);
}
