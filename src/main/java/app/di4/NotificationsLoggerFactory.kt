/*
 * Dagger factory that builds a PushAnalytics from the injected Context and EventSink, creating a
 * new instance on each get() call.
 */
package app.di4

import android.content.Context
import analytics6.EventSink
import app.push.PushAnalytics
import dagger.internal.Factory
import javax.inject.Provider

class NotificationsLoggerFactory(private val module: AnalyticsModule,
                                 private val context: Provider<Context>,
                                 private val analyst: Provider<EventSink>) : Factory<Any> {
    override fun get(): Any {
        return PushAnalytics(context.get(), analyst.get())
    }
}
