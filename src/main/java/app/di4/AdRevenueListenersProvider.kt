/*
 * Dagger factory that assembles the AdRevenueListeners collection for AppLovin MAX revenue
 * callbacks. Each get() call pulls the activity, the analytics listener and the Firebase analyst
 * from their providers. It wraps each one in its own MaxAdRevenueListener adapter and adds the
 * three adapters to a new collection.
 */
package app.di4

import android.app.Activity
import app.ads3.AdRevenueListeners
import app.valvabex.AnalyticsListener
import app.analytics.firebase.FirebaseAnalyst
import app.revenue.activity.ActivityRevenueListener
import app.revenue.firebase.FirebaseRevenueListener
import app.revenue.logger.AdvtLoggerRevenueListener
import com.applovin.mediation.MaxAdRevenueListener
import dagger.internal.Factory
import javax.inject.Provider

class AdRevenueListenersProvider(
        private val module: AdRevenueModule,
        private val activityProvider: Provider<Activity>,
        private val advtLoggerProvider: Provider<AnalyticsListener>,
        private val firebaseAnalystProvider: Provider<FirebaseAnalyst>
) : Factory<AdRevenueListeners> {

    override fun get(): AdRevenueListeners {
        val activity = activityProvider.get()
        val advtLogger = advtLoggerProvider.get()
        val firebaseAnalyst = firebaseAnalystProvider.get()
        val listeners = listOf<MaxAdRevenueListener>(
                FirebaseRevenueListener(firebaseAnalyst),
                AdvtLoggerRevenueListener(advtLogger),
                ActivityRevenueListener(activity)
        )
        val revenueListeners = AdRevenueListeners()
        // Adapters are added in list order: Firebase first, then the logger, then the activity
        // listener.
        for (listener in listeners) {
            revenueListeners.add(listener)
        }
        return revenueListeners
    }
}
