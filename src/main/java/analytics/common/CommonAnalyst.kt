// The app's common analyst, written from its caller (CommonAnalystFactory): it hands each event to the in-house
// analytics and, when AppsFlyer is enabled, to AppsFlyer's analyst started with the config's AppsFlyer id and conversion
// listener.
package analytics.common

import analytics.appsflyer.AnalyticsConfig
import analytics.appsflyer.AppsFlyerAnalytics
import analytics6.CompositeAnalyst
import analytics6.EventSink
import android.app.Application
import app.analytics4.InhouseAnalytics

class CommonAnalyst(
    application: Application,
    appsFlyerEnabled: Boolean,
    config: AnalyticsConfig,
    inhouseAnalytics: InhouseAnalytics
) : EventSink by CompositeAnalyst(
    listOfNotNull(inhouseAnalytics, if (appsFlyerEnabled) AppsFlyerAnalytics(application, config, true) else null)
)
