/*
 * Holds a single show event that implements KeyedEvent directly, not AnalyticsEvent, with getKey
 * returning show.
 */
package analytics.event2;

import analytics.api.KeyedEvent;

public enum ShowEvent implements KeyedEvent {
    SHOW("show");

    private final String value;

    ShowEvent(String value) {
        this.value = value;
    }

    @Override
    public String getKey() {
        return value;
    }
}
