/*
 * Holds the feed and message badge counts in a map keyed by two fixed names. The no-argument form,
 * also used for NULL, starts both counts at 0. The two-argument form stores whatever it is given,
 * so the getters may return null.
 */
package com.braretia.data.client.badge;

import java.util.HashMap;
import java.util.Map;

public class BadgesResult {
    public static final BadgesResult NULL = new BadgesResult();
    private static final String FEED = "feed";
    private static final String MESSAGE = "message";
    private Map<String, Integer> badges;

    public BadgesResult() {
        this.badges = new HashMap<String, Integer>();
        this.badges.put(FEED, 0);
        this.badges.put(MESSAGE, 0);
    }

    public BadgesResult(Integer feedCounter, Integer messageCounters) {
        this.badges = new HashMap<String, Integer>();
        this.badges.put(FEED, feedCounter);
        this.badges.put(MESSAGE, messageCounters);
    }

    public Integer getFeed() {
        return badges.get(FEED);
    }

    public Integer getMessages() {
        return badges.get(MESSAGE);
    }
}
