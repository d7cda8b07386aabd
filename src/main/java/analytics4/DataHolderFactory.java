/*
 * Provider that builds a StAnalystBridge, fetching an EventSink and an AnalyticsSenderProxy from
 * its injected providers on every get call. Despite the field names, dataProvider supplies the
 * sink and settingsProvider supplies the proxy.
 */
package analytics4;

import analytics6.EventSink;

public final class DataHolderFactory implements javax.inject.Provider {
    private final javax.inject.Provider<EventSink> dataProvider;
    private final javax.inject.Provider<AnalyticsSenderProxy> settingsProvider;

    public DataHolderFactory(javax.inject.Provider<EventSink> dataProvider, javax.inject.Provider<AnalyticsSenderProxy> settingsProvider) {
        this.dataProvider = dataProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        EventSink eventSink = dataProvider.get();
        AnalyticsSenderProxy senderProxy = settingsProvider.get();
        return new StAnalystBridge (eventSink, senderProxy);
    }
}
