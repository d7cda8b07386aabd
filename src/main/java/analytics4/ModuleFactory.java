package analytics4;

import analytics6.EventSink;

public final class ModuleFactory implements factory.Provider {
    private final provider.Provider<EventSink> dataProvider;

    public ModuleFactory(provider.Provider<EventSink> dataProvider) {
        this.dataProvider = dataProvider;
    }

    /**
     * Pulls an EventSink on each call and wraps it in a new AnalyticsEventSink.
     */
    @Override
    public Object get() {
        EventSink eventSink = dataProvider.get();
        return new AnalyticsEventSink (eventSink);
    }
}
