/*
 * Holds the AppsFlyer setup values: the app id, conversion listener, extra event filter and
 * branded OneLink domains, most of them with defaults.
 */
package analytics.appsflyer

import analytics6.EventFilter

class AnalyticsConfig(
        val appId: String,
        val conversionListener: ConversionListener = ConversionListener(),
        val additionalEventFilter: EventFilter = RejectAllFilter(),
        val brandedDomains: Array<String> = arrayOf())
