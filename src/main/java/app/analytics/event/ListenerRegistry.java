/*
 * Declares access to a set of AnalyticsEvent listeners and a call to empty it.
 */
package app.analytics.event;

import java.util.Set;

public interface ListenerRegistry {
    Set<AnalyticsEvent> getListeners();

    void clear();
}
