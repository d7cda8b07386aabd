package app.di4

import android.app.Application
import analytics.common.CommonAnalyst
import ds.UserSessionManager
import app.analytics11.AppStorageHolder
import analytics4.ListenerAnalyst
import analytics6.AnalystChainBuilder
import analytics6.CompositeAnalyst
import analytics6.EventSink
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider

class AnalystFactory(private val module: AnalyticsModule,
                     private val application: Provider<Application>,
                     private val commonAnalyst: Provider<CommonAnalyst>,
                     private val promoOnEventListenerAnalyst: Provider<ListenerAnalyst>,
                     private val sessionNumberProvider: Provider<UserSessionManager>,
                     private val amplitudeAnalyst: Provider<AppStorageHolder>,
                     private val customAnalytics: Provider<Array<EventSink>>) :
    Factory<Any> {
    /**
     * Each call resolves every provider and builds a fresh chain, so no instance is shared between
     * calls.
     */
    override fun get(): Any {
        val app = application.get()
        val common = commonAnalyst.get()
        val promoListener = promoOnEventListenerAnalyst.get()
        val sessionProvider = sessionNumberProvider.get()
        val amplitude = amplitudeAnalyst.get()
        val customAnalysts = customAnalytics.get()
        // Sinks are added in a fixed order: common, promo listener, storage holder, then custom
        // sinks in array order. An empty array adds none.
        val builder = AnalystChainBuilder()
        builder.add(common)
        builder.add(promoListener)
        builder.add(amplitude)
        for (custom in customAnalysts) {
            builder.add(custom)
        }
        // build() must return a CompositeAnalyst, or the cast below throws; the chain starts
        // with debug logging off.
        val composite: EventSink = builder.build()
        (composite as CompositeAnalyst).setDebug(false)
        // Wrap the composite with the application and session number decorators
        val analyst: EventSink = androidx.lifecycle.n_2.c(
                androidx.lifecycle.n_2.c(composite, AppStateEventDecorator(app)),
                SessionNumberEventDecorator(sessionProvider))
        Objects.requireNonNull(analyst, "Cannot return null from a non-@Nullable @Provides method")
        return analyst
    }
}
