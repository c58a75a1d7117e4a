/*
 * Buffers events and, once maxEvents are held, hands a copy of them to the EventSender and starts
 * over with an empty buffer. track is synchronized, so concurrent callers add to and flush the
 * same list one at a time.
 */
package com.evnotra.commons.network.elytics.tracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps events in memory and hands them to the sender, all at once, when maxEvents are held.
 */
public class Tracker {

    private final int maxEvents;
    private final EventSender eventSender;
    private final List<Event> events = new ArrayList<>();

    public interface EventSender {
        void send(List<Event> events);
    }

    public Tracker(int maxEvents, EventSender eventSender) {
        this.maxEvents = maxEvents;
        this.eventSender = eventSender;
    }

    public synchronized void track(Event event) {
        events.add(event);
        // With maxEvents of one or less, every track sends a batch of one at once.
        if (events.size() >= maxEvents) {
            flush();
        }
    }

    private void flush() {
        if (events.isEmpty()) {
            return;
        }
        // The sender gets this copy, so clearing the buffer does not empty the batch; send runs
        // while the lock is held.
        List<Event> batch = new ArrayList<>(events);
        events.clear();
        eventSender.send(batch);
    }
}
