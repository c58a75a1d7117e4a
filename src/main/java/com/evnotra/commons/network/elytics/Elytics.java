package com.evnotra.commons.network.elytics;

import com.evnotra.commons.network.BaseCallback;
import com.evnotra.commons.network.RestAdapter;
import com.evnotra.commons.network.elytics.tracker.Event;
import com.evnotra.commons.network.elytics.tracker.Tracker;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sink of the application's tracking events. Events are held in memory until maxEvents are
 * tracked, then sent to the server in one request (POST /api/1/elytics/events).
 */
public class Elytics {

    private final Tracker tracker;

    /**
     * maxEvents: how many events are kept before they are sent; 0 or less sends every event at
     * once.
     */
    public Elytics(int maxEvents) {
        this.tracker = new Tracker(maxEvents, new Tracker.EventSender() {
            @Override
            public void send(List<Event> events) {
                new RestAdapter.Builder()
                        .withFactory(GsonConverterFactory.create())
                        .build()
                        .create(ElyticsService.class)
                        .send(events)
                        .enqueue(new BaseCallback<ResponseBody>() {
                        });
            }
        });
    }

    public Tracker tracker() {
        return tracker;
    }
}
