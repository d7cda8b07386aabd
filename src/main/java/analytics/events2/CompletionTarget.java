/*
 * Enumerates completion targets as KeyedEvent constants; getKey returns the label fixed at
 * construction, identical to CompletionDestination's labels.
 */
package analytics.events2;

import analytics.api.KeyedEvent;

public enum CompletionTarget implements KeyedEvent {

    COMPLETE_SCREEN("complete_screen"),
    SELROVEX("selrovex");

    private final String label;

    CompletionTarget(String label) {
        this.label = label;
    }

    @Override
    public String getKey() {
        return label;
    }
}
