/*
 * Declares how events, named events with string parameters, screens and throwables are reported
 * for tracking.
 */
package analytics.api;

import java.util.Map;

public interface AnalyticsTracker {
    void logEvent(TrackableEvent event);

    void logEventWithParams(String eventName, Map<String, String> params);

    void logScreen(String screen);

    void logException(Throwable throwable);
}
