/* Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), not used here because
 * the real AAR needs Google's servers, Play services and AndroidX. The stand-in reads its settings
 * file on every fetch, so these fetch settings change nothing. */
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static final class Builder {
        public Builder setDeveloperModeEnabled(boolean enabled) {
            return this;
        }

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
