/*
 * Represents the "sharing_initiated" analytics event, tagged with a source from SharingEventType.
 * The enum's single TASK constant supplies the key "task" through KeyedEvent, and the superclass
 * receives it.
 */
package sharing;

import analytics.api.KeyedEvent;
import app.analytics8.SourceNameAnalyticsEvent;

public final class SharingInitiatedEvent extends SourceNameAnalyticsEvent {

    private final String eventName;

    public enum SharingEventType implements KeyedEvent {
        TASK("task"),;

        private final String value;

        SharingEventType(final String value) {
            this.value = value;
        }

        @Override
        public String getKey() {
            return value;
        }
    }

    public SharingInitiatedEvent(SharingEventType sharingEventType) {
        super(sharingEventType);
        this.eventName = "sharing_initiated";
    }

    @Override
    public String getEventName() {
        return eventName;
    }
}
