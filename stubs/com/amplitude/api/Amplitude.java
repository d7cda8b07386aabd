// Stand-in for the Amplitude SDK (an analytics service): keeps the user properties set through Identify,
// its settings, and the events logged since start.
package com.amplitude.api;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Amplitude {
    private static Amplitude instance;

    private final Map<String, Object> userProperties = new LinkedHashMap<>();
    private final List<JSONObject> events = new ArrayList<>();
    private String apiKey;
    private Application foregroundApplication;
    private boolean debugEnabled;
    private boolean loggingEnabled;
    private TrackingOptions trackingOptions = new TrackingOptions();

    public static synchronized Amplitude getInstance() {
        if (instance == null) {
            instance = new Amplitude();
        }
        return instance;
    }

    public synchronized void identify(Identify identify) {
        userProperties.putAll(identify.properties);
    }

    /**
     * The context is ignored here, while the Amplitude SDK uses it to set up its client.
     */
    public synchronized Amplitude initialize(Context context, String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public synchronized Amplitude enableForegroundTracking(Application application) {
        foregroundApplication = application;
        return this;
    }

    public synchronized Amplitude setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
        return this;
    }

    public synchronized Amplitude enableLogging(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
        return this;
    }

    public synchronized Amplitude setTrackingOptions(TrackingOptions trackingOptions) {
        this.trackingOptions = trackingOptions;
        return this;
    }

    /**
     * The event is only kept in memory for getEvents; the Amplitude SDK uploads logged events to
     * its servers.
     */
    public synchronized void logEvent(String eventType, JSONObject eventProperties) {
        JSONObject event = new JSONObject();
        try {
            event.put("event_type", eventType);
            event.put("event_properties", eventProperties);
        } catch (org.json.JSONException ignored) {
            return;
        }
        events.add(event);
    }

    /** The events logged since start, oldest first: each with its event_type and event_properties. */
    public synchronized List<JSONObject> getEvents() {
        return new ArrayList<>(events);
    }
}
