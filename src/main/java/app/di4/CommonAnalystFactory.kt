/*
 * Dagger factory that builds a CommonAnalyst from four parts: the application, an enabled flag, an
 * AnalyticsConfig of the AppsFlyer id and conversion listener, and an InhouseAnalytics keyed by
 * analyticsKey.
 */
package app.di4

import android.app.Application
import analytics.appsflyer.AnalyticsConfig
import analytics.appsflyer.ConversionListener
import analytics.common.CommonAnalyst
import app.analytics4.AnalyticsParams
import app.analytics4.InhouseAnalytics
import dagger.internal.Factory
import javax.inject.Provider

class CommonAnalystFactory(private val module: AnalyticsModule,
                           private val application: Provider<Application>,
                           private val appsFlyerEnabled: Provider<Boolean>,
                           private val appsFlyerId: Provider<String>,
                           private val conversionListener: Provider<ConversionListener>,
                           private val analyticsKey: Provider<String>) : Factory<Any> {
    /**
     * Every call creates new InhouseAnalytics and CommonAnalyst instances around the same
     * application.
     */
    override fun get(): Any {
        val app = application.get()
        val enabled = appsFlyerEnabled.get()
        val flyerId = appsFlyerId.get()
        val listener = conversionListener.get()
        val key = analyticsKey.get()
        // The environment is fixed to ProductionEnvironment here; only the key comes from
        // injection.
        val params = AnalyticsParams(key, InhouseAnalytics.Environment.ProductionEnvironment)
        return CommonAnalyst(app, enabled, AnalyticsConfig(flyerId, listener),
                InhouseAnalytics(app, params))
    }
}
