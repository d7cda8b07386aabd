/*
 * Describes a trackable event as a name plus a map of string parameters.
 */
package analytics.api;

import java.util.Map;

public interface TrackableEvent {
    String getEventName();

    Map<String, String> getParameters();
}
