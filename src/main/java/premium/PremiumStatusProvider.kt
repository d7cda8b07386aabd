/*
 * Answers isPremium by running HasPremium and checking its result with isSuccessTrue, afresh on
 * every call.
 */
package premium

import analytics.AnalyticsTracker
import app.flow.pipeline.isSuccessTrue
import app.providers.HasPremium
import dagger.Lazy
import purchase.ActivityResultListener

class PremiumStatusProvider(
    private val hasPremium: HasPremium,
    private val purchaseResolverLazy: Lazy<ActivityResultListener>,
) : AnalyticsTracker {

    override fun isPremium(): Boolean {
        return hasPremium.execute().isSuccessTrue()
    }
}
