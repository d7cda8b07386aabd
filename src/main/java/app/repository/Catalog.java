/*
 * A source whose items are a set of analytics events.
 */
package app.repository;

import java.util.Set;

import app.analytics.event.AnalyticsEvent;
import app.source.BaseSource;

public interface Catalog extends BaseSource {

    public Set<AnalyticsEvent> getItems();
}
