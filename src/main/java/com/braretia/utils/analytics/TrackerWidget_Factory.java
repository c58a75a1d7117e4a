/*
 * Hands out TrackerWidget instances. create always returns one shared factory, while each get call
 * constructs a new TrackerWidget.
 */
package com.braretia.utils.analytics;

import dagger.internal.Factory;

public final class TrackerWidget_Factory implements Factory<TrackerWidget> {
  private static final TrackerWidget_Factory INSTANCE = new TrackerWidget_Factory();

  @Override
  public TrackerWidget get() {
    return new TrackerWidget();
  }

  public static Factory<TrackerWidget> create() {
    return INSTANCE;
  }
}
