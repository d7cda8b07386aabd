/*
 * Enumerates paywall events as KeyedEvent constants whose key is the stored label, so renaming a
 * constant leaves its reported key unchanged.
 */
package analytics.events2;

import analytics.api.KeyedEvent;

public enum PaywallEvent implements KeyedEvent {

    SHOW("show"),
    UNLOCK_SONG("unlock_song"),
    SUBSCRIPTION("subscription"),
    CLOSE("close");

    private final String label;

    PaywallEvent(String label) {
        this.label = label;
    }

    @Override
    public String getKey() {
        return label;
    }
}
