/*
 * Provider that wraps the EventSink from the injected provider in a new AnalyticsEventSink on each
 * get call.
 */
package analytics4;

import analytics6.EventSink;

public final class ModuleFactory implements javax.inject.Provider {
    private final javax.inject.Provider<EventSink> dataProvider;

    public ModuleFactory(javax.inject.Provider<EventSink> dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override
    public Object get() {
        EventSink eventSink = dataProvider.get();
        return new AnalyticsEventSink (eventSink);
    }
}
