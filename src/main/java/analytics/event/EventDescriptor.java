/*
 * Event description that exposes a string key for analytics events.
 */
package analytics.event;

import analytics.api.KeyedEvent;

public interface EventDescriptor extends KeyedEvent {

    @Override
    String getKey();
}
