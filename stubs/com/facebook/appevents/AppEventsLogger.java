// Stand-in for the Facebook SDK's app events logger (see com.facebook.FacebookSdk): keeps the events logged through it, each with its parameters; no network.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    private static final List<String> activatedApps = new ArrayList<>();
    private static final List<Bundle> events = new ArrayList<>();

    private AppEventsLogger() {
    }

    public static synchronized void activateApp(Context application) {
        activatedApps.add(application.getPackageName());
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    /** Keeps the event as a bundle of its parameters under the name "_eventName". */
    public void logEvent(String eventName, Bundle parameters) {
        Bundle event = parameters == null ? new Bundle() : new Bundle(parameters);
        event.putString("_eventName", eventName);
        synchronized (AppEventsLogger.class) {
            events.add(event);
        }
    }

    /** The events logged since the process started, oldest first. */
    public static synchronized List<Bundle> getLoggedEvents() {
        return new ArrayList<>(events);
    }
}
