/*
 * Contract for recording screen views and named events with string parameters.
 */
package analytics11;

import java.util.Map;

public interface EventLogger {
    void logScreen(String screen);

    void logEvent(String eventName, Map<String, String> params);
}
