/*
 * An analytics event with a fixed name and a string parameter map. The map is copied when the
 * event is built and exposed only as a read-only view.
 */
package com.braretia.utils.analytics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TrackerEvent {

  private final String name;
  private final Map<String, String> parameters = new HashMap<>();

  public TrackerEvent(String name) {
    this.name = name;
  }

  public TrackerEvent(String name, Map<String, String> parameters) {
    this.name = name;
    // putAll copies the entries, so later changes to the caller's map do not reach the event. A
    // null map throws.
    this.parameters.putAll(parameters);
  }

  public String getName() {
    return name;
  }

  public Map<String, String> getParameters() {
    // Callers that need to add entries must copy first, as TrackerManager.send does.
    return Collections.unmodifiableMap(parameters);
  }
}
