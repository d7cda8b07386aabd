/*
 * Event logger whose getEventProperties reads the current day from DayProvider on each call and
 * passes it, paired with the key "day", to MapsKt.h. It returns that result, so the value follows
 * the provider rather than being fixed at construction.
 */
package app.stats;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import analytics6.EventSink;
import app.analytics.base.BaseEventLogger;

/**
 * Provides "day" parameter
 */
public final class DayParamsProvider extends BaseEventLogger {

    private final DayProvider dayProvider;

    public DayParamsProvider(EventSink eventFacade, DayProvider dayProvider) {
        super(eventFacade);
        this.dayProvider = dayProvider;
    }

    @Override
    public Map<String, Object> getEventProperties() {
        Integer day = dayProvider.getDay();
        return MapsKt.h(new Pair<>("day", day));
    }
}
