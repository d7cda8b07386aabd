/*
 * Event filter that accepts nothing: matches returns false for every event name and data map.
 */
package analytics.appsflyer;

import java.util.Map;

import analytics6.EventFilter;

/**
 * Reject all events
 */
public final class RejectAllFilter implements EventFilter {

    @Override
    public boolean matches(String eventName, Map<String, String> eventData) {
        return false;
    }
}
