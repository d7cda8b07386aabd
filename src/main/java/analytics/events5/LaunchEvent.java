/*
 * Defines one analytics event constant, whose key is the fixed string passed to its constructor.
 */
package analytics.events5;

import analytics.api.KeyedEvent;

public enum LaunchEvent implements KeyedEvent {

    LAUNCH("launch");

    @Override
    public String getKey() {
        return value;
    }

    private final String value;

    LaunchEvent(String value) {
        this.value = value;
    }
}
