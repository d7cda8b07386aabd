/*
 * Enumerates completion destinations as KeyedEvent constants, each holding a fixed string label
 * set in the constructor and returned by getKey.
 */
package analytics.events2;

import analytics.api.KeyedEvent;

public enum CompletionDestination implements KeyedEvent {

    COMPLETE_SCREEN("complete_screen"),
    SELROVEX("selrovex");

    private final String label;

    CompletionDestination(String label) {
        this.label = label;
    }

    @Override
    public String getKey() {
        return label;
    }
}
