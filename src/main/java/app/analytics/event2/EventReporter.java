/*
 * Defines how an event is reported: a tag with key-value attributes and a count, optionally with
 * an integer value, plus its event name and data provider.
 */
package app.analytics.event2;

import java.util.Map;

import app.data.DataProvider;

public interface EventReporter {
    boolean logEvent(final String tag, final Map<String, String> keyValues, int count);

    boolean logEventWithValue(final String tag, final Map<String, String> keyValues, int count, int value);

    String getEventName();

    DataProvider getPlacement();
}
