/*
 * Dagger factory that builds the purchase MediationListener. Each get() call chains the event sink
 * and the Facebook logger through AnalystChainBuilder. It then hands the built chain, together
 * with the application, to a new PurchaseAnalytics instance.
 */
package app.di4

import analytics2.FacebookAnalyticsLogger
import analytics6.AnalystChainBuilder
import analytics6.EventSink
import android.app.Application
import app.analytics.purchase.MediationListener
import app.analytics.purchase.PurchaseAnalytics
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider

class AnalyticsHubProvider(
        private val module: AnalyticsModule,
        private val applicationProvider: Provider<Application>,
        private val iAnalystProvider: Provider<EventSink>,
        private val facebookAnalystProvider: Provider<FacebookAnalyticsLogger>
) : Factory<MediationListener> {

    override fun get(): MediationListener {
        val application = applicationProvider.get()
        val iAnalyst = iAnalystProvider.get()
        val facebookAnalyst = facebookAnalystProvider.get()
        // The event sink is added before the Facebook logger, and build() is called only after
        // both are in.
        val builder = AnalystChainBuilder()
        builder.add(iAnalyst)
        builder.add(facebookAnalyst)
        // requireNonNull throws NullPointerException with this message if the result is null.
        return Objects.requireNonNull(
                PurchaseAnalytics(application, builder.build()),
                "Cannot return null from a non-@Nullable @Provides method")
    }
}
