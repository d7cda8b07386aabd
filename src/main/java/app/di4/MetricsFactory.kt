/*
 * Dagger factory exposing the metrics object held by the injected CommonAnalyst.
 */
package app.di4

import analytics.common.CommonAnalyst
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider

class MetricsFactory(private val module: AnalyticsModule,
                     private val commonAnalyst: Provider<CommonAnalyst>) : Factory<Any> {
    override fun get(): Any {
        val metrics = commonAnalyst.get().getMetrics()
        // Throws NullPointerException with this message if getMetrics returns null.
        Objects.requireNonNull(metrics, "Cannot return null from a non-@Nullable @Provides method")
        return metrics
    }
}
