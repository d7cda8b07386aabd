/*
 * Enumerates paywall actions as KeyedEvent constants; each stores a lowercase snake_case label
 * once in the constructor and returns it from getKey.
 */
package analytics.events2;

import analytics.api.KeyedEvent;

public enum PaywallAction implements KeyedEvent{
    SHOW("show"),
    UNLOCK("unlock"),
    SONGS("songs"),
    SUBSCRIPTION("subscription"),
    BACK_BUTTON("back_button");

    private final String label;

    PaywallAction(String label) {
        this.label = label;
    }

    @Override
    public String getKey() {
        return label;
    }
}
