package analytics.event2;

import analytics.api.KeyedEvent;

/**
 * Base analytics event
 */
public interface AnalyticsEvent extends KeyedEvent {
}
