// Stands in for the common analyst of the maker's own analytics SDK (AppsFlyer and in-house tracker; not served): it forwards the events it is given to the in-house sink.
package analytics.common

import analytics.appsflyer.AnalyticsConfig
import analytics6.EventSink
import android.app.Application
import app.analytics4.InhouseAnalytics

class CommonAnalyst(
    application: Application,
    appsFlyerEnabled: Boolean,
    config: AnalyticsConfig,
    inhouseAnalytics: InhouseAnalytics
) : EventSink by inhouseAnalytics
