/*
 * Provider whose get call first pulls an AnalyticsTracker from the injected provider and then
 * wraps it in a new AnalyticsSenderHolder. The tracker is therefore obtained at call time, not at
 * construction.
 */
package analytics4;

import analytics.api.AnalyticsTracker;

public final class AnalyticsFactory implements javax.inject.Provider {
    private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

    public AnalyticsFactory(javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        AnalyticsTracker analyticsTracker = analyticsProvider.get();
        return new AnalyticsSenderHolder (analyticsTracker);
    }
}
