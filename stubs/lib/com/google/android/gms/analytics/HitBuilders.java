/* Stand-in for Google Analytics (com.google.android.gms:play-services-analytics), not used here
 * because the real AAR needs the Play services app, Google's servers and AndroidX: builds a hit's parameters. */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class EventBuilder {
        private final Map<String, String> params = new HashMap<>();

        public EventBuilder() {
            params.put("&t", "event");
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }
}
