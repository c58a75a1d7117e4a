/*
 * Reads the custom bucket from ConfigurableDataSharedPreference, returning an empty string instead
 * of null when no bucket key is stored.
 */
package com.braretia.infra.config;

import javax.inject.Inject;

public class BucketManager {

  private final ConfigurableDataSharedPreference configurableDataSharedPreference;

  @Inject
  public BucketManager(ConfigurableDataSharedPreference configurableDataSharedPreference) {
    this.configurableDataSharedPreference = configurableDataSharedPreference;
  }

  public String getBucket() {
    if (configurableDataSharedPreference.hasBucket()) {
      return configurableDataSharedPreference.getBucket();
    } else {
      return "";
    }
  }
}
