package app.analytics6;

import java.util.Map;

/**
 * Interface defining methods for logging events with associated parameters.
 * Implementations of this interface provide a way to log events in a specific logging mechanism.
 */
public interface EventLogger {
    /**
     * Logs an event with the provided name and parameters.
     *
     * @param eventName  Name of the event to be logged.
     * @param parameters Map containing key-value pairs of parameters associated with the event.
     */
    void logEvent(String eventName, Map<String, String> parameters);
}
