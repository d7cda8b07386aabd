package analytics.appsflyer

/**
 * Listener of AppsFlyer conversion data handed over in [AnalyticsConfig]; the default one has no
 * reactions. The app's listeners extend it under the name [ConversionListenerAdapter].
 */
open class ConversionListener {

    /** The install's conversion data, or null when AppsFlyer had none. */
    open fun onConversionDataSuccess(conversionData: Map<String, Any?>?) = Unit

    open fun onConversionDataFail(reason: String?) = Unit
}

typealias ConversionListenerAdapter = ConversionListener
