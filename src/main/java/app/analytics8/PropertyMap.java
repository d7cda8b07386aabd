/*
 * Gives each tracked event an insertion-ordered string map that getParameters returns directly, so
 * callers fill and read the same map.
 */
package app.analytics8;

import analytics.api.TrackableEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class PropertyMap implements TrackableEvent {
    private final Map<String, String> properties = new LinkedHashMap<>();

    @Override
    public final Map<String, String> getParameters() {
        return properties;
    }
}
