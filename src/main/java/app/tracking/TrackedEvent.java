package app.tracking;

import java.util.Map;

/**
 * An event name with string-to-string parameters for tracking.
 */
public interface TrackedEvent {

    Map<String, String> getParams();

    String getEventName();
}
