/*
 * Dagger factory building a DeepLinkHandler on each get() call. The event sink is wrapped in an
 * AnalystAdapter, so the handler receives the adapter alongside the context rather than the sink
 * itself.
 */
package app.di4

import android.content.Context
import analytics6.EventSink
import app.deeplink.DeepLinkHandler
import app.deeplink.tracking.AnalystAdapter
import dagger.internal.Factory
import javax.inject.Provider

class ContextAnalystProvider(
        private val module: AppModule,
        private val contextProvider: Provider<Context>,
        private val analystProvider: Provider<EventSink>
) : Factory<DeepLinkHandler> {

    override fun get(): DeepLinkHandler {
        val context = contextProvider.get()
        val analyst = analystProvider.get()
        val analystAdapter = AnalystAdapter(analyst)
        return DeepLinkHandler(context, analystAdapter)
    }
}
