/*
 * Returns a fixed integer version number, widened to long by the getter.
 */
package com.braretia.infra;

public class AppVersion {
    private final int appVersion = 687;

    public long getAppVersion() {
        return appVersion;
    }
}
