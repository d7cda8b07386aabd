/*
 * Dagger factory that wraps the injected EventSink in a new AnalyticsAdapter on each get() call.
 */
package app.di4

import analytics.AnalyticsAdapter
import analytics6.EventSink
import dagger.internal.Factory
import javax.inject.Provider

class AnalystDecoratorFactory(private val module: AppModule,
                              private val analyst: Provider<EventSink>) : Factory<Any> {
    override fun get(): Any {
        return AnalyticsAdapter(analyst.get())
    }
}
