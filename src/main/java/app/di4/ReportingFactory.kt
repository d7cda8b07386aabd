/*
 * Dagger factory that wraps the injected EventSink in a ReportingAnalyticsAdapter, and that
 * adapter in a new ReportingLogger.
 */
package app.di4

import analytics.adapter.ReportingAnalyticsAdapter
import analytics6.EventSink
import app.analytics9.ReportingLogger
import dagger.internal.Factory
import javax.inject.Provider

class ReportingFactory(private val module: AnalyticsModule,
                       private val analyst: Provider<EventSink>) : Factory<Any> {
    override fun get(): Any {
        return ReportingLogger(ReportingAnalyticsAdapter(analyst.get()))
    }
}
