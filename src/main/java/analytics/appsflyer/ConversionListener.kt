package analytics.appsflyer

/**
 * Listener of AppsFlyer conversion data handed over in [AnalyticsConfig]; the default one has no
 * reactions.
 */
open class ConversionListener
