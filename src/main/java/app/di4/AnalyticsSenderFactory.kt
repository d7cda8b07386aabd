/*
 * Dagger factory for EventLogger: get() and the static provide both build a TrackerEventLogger
 * around an AnalyticsTracker, and get() takes the tracker from its provider.
 */
package app.di4

import analytics.api.AnalyticsTracker
import analytics11.EventLogger
import dagger.internal.Factory
import javax.inject.Provider

class AnalyticsSenderFactory(private val module: AnalyticsModule,
                             private val analyticsSender: Provider<AnalyticsTracker>) :
    Factory<Any> {
    override fun get(): Any {
        return TrackerEventLogger(analyticsSender.get())
    }

    companion object {
        /**
         * Callable without a factory instance when the tracker is already at hand.
         */
        @JvmStatic
        fun provide(module: AnalyticsModule,
                    analyticsSender: AnalyticsTracker): EventLogger =
            TrackerEventLogger(analyticsSender)
    }
}
