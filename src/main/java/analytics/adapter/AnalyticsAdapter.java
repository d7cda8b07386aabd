/*
 * Adapts an EventSink to the EventLogger interface, sending events that have parameters to track
 * and bare property names to trackWithoutParams.
 */
package analytics.adapter;

import analytics6.EventSink;

import app.analytics9.EventLogger;

import java.util.Map;

public final class AnalyticsAdapter implements EventLogger {

    private final EventSink delegate;

    public AnalyticsAdapter(EventSink eventSink) {
        this.delegate = eventSink;
    }

    @Override
    public void logEvent(String eventName, Map<String, String> params) {
        // The same params map reference is handed to the sink as given.
        this.delegate.track(eventName, params);
    }

    @Override
    public void logProperty(String property) {
        // Properties go to the sink's trackWithoutParams method, not to track.
        this.delegate.trackWithoutParams(property);
    }
}
