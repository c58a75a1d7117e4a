/*
 * Decides whether the installed app version is still supported by comparing it with the minimum
 * read from RemoteConfig. It reports the result through exactly one of the two listener callbacks.
 */
package com.braretia.infra;

import com.braretia.infra.remoteconfig.RemoteConfig;

import javax.inject.Inject;

public class VersionControl {

  private final RemoteConfig remoteConfig;
  private final AppVersion appVersion;

  @Inject
  public VersionControl(RemoteConfig remoteConfig, AppVersion appVersion) {
    this.remoteConfig = remoteConfig;
    this.appVersion = appVersion;
  }

  public interface OnVersionControlListener {
    void onSupported();

    void onNotSupported();
  }

  public void checkSupportedVersion(OnVersionControlListener versionControlListener) {
    // With a null listener nothing is evaluated and no version is read.
    if (versionControlListener != null) {
      if (isSupported()) {
        versionControlListener.onSupported();
      } else {
        versionControlListener.onNotSupported();
      }
    }
  }

  private boolean isSupported() {
    long currentVersion = appVersion.getAppVersion();
    long minimalVersionSupported = remoteConfig.getMinimalVersionSupported();

    // Equal versions count as supported: current 120 with minimum 120 passes, while 119 fails.
    return (currentVersion >= minimalVersionSupported);
  }


}
