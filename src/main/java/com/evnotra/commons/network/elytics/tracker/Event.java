package com.evnotra.commons.network.elytics.tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * One tracked event: its name and parameters. Serialized as {"name": ..., "parameters": {...}}.
 */
public class Event {

    private final String name;
    private final Map<String, String> parameters;

    public Event(String name, Map<String, String> parameters) {
        this.name = name;
        this.parameters = new HashMap<>(parameters);
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }
}
