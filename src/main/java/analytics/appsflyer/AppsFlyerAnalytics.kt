/*
 * Sends app events to the AppsFlyer SDK when they pass either the built-in allowlist or the
 * configured extra filter. The constructor sets up the shared SDK instance: it sets branded
 * domains, initialises the SDK with the conversion listener, applies anonymisation from the
 * tracking permission, starts it and attaches the build number. Every track entry point ends in
 * trackWithRetry, which does the filtering and the logging. setDebug and setAnalyticsConsent
 * change the state at run time.
 */
package analytics.appsflyer

import analytics6.EventFilter
import analytics6.EventSinkAdapter
import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Build
import android.util.Log
import app.attribution2.Web2AppConversionListener
import com.appsflyer.AppsFlyerLib
import eventnames.EventNameMatcher
import java.lang.ref.WeakReference

class AppsFlyerAnalytics(application: Application, config: AnalyticsConfig, isAllowedToTrack: Boolean) :
    EventSinkAdapter(), EventFilter {
    /**
     * Held weakly so that this sink does not keep the Application alive; if it has been collected,
     * logEvent is skipped without any error.
     */
    private val applicationRef: WeakReference<Application>
    private val additionalEventFilter: EventFilter
    private val appsFlyer: AppsFlyerLib
    private val eventNames: Array<String>
    private val conversionListener: Web2AppConversionListener
    private var debugEnabled = false

    init {
        val key = config.appId
        additionalEventFilter = config.additionalEventFilter
        appsFlyer = AppsFlyerLib.getInstance()
        conversionListener = Web2AppConversionListener(application, config.conversionListener)
        applicationRef = WeakReference(application)
        // Names are matched exactly and case-sensitively by the in check inside matches.
        eventNames = arrayOf("day_1_session",
                "subs_purchase_completed",
                "inapp_purchase_completed",
                "subs_monetization_value")
        appsFlyer.setOneLinkCustomDomain(*config.brandedDomains)
        appsFlyer.init(key, conversionListener, application)
        // Tracking not allowed means anonymizeUser(true).
        appsFlyer.anonymizeUser(isAllowedToTrack.not())
        appsFlyer.start(application, key)
        val info = application.packageManager.getPackageInfo(application.packageName, 0)
        // longVersionCode exists only from API 28, so older devices read the int versionCode; both
        // fit the Number type used in the extra-data map.
        val versionCode: Number = if (Build.VERSION.SDK_INT < 28) {
            info.versionCode
        } else {
            info.longVersionCode
        }
        // The build number is only reported for non-debuggable builds
        if ((application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
            val additionalParams = mutableMapOf(Pair("bi_build_number", versionCode))
            appsFlyer.setAdditionalData(additionalParams)
        }
    }

    override fun track(eventName: String, params: Map<String, String>) = trackWithRetry(eventName, params, false)

    override fun trackWithoutParams(eventName: String) = trackWithRetryWithoutParams(eventName, false)

    override fun trackWithRetry(eventName: String, params: Map<String, String>, shouldRetry: Boolean) {
        // An event is forwarded if either filter accepts it; for example "day_1_session" always
        // passes because of the allowlist, whatever the extra filter returns.
        if (matches(eventName, params) || additionalEventFilter.matches(eventName, params)) {
            applicationRef.get()?.let { appsFlyer.logEvent(it, eventName, params) }
            if (debugEnabled) {
                Log.d(TAG, "log event: with name $eventName, and params $params")
            }
        }
    }

    /**
     * An empty map is passed so the filters and logEvent see no params.
     */
    override fun trackWithRetryWithoutParams(eventName: String, enabled: Boolean) = track(eventName, mutableMapOf())

    /**
     * One switch controls both the local event logging and the conversion listener's debug output.
     */
    override fun setDebug(isDebugEnabled: Boolean) {
        debugEnabled = isDebugEnabled
        conversionListener.setDebugEnabled(isDebugEnabled)
    }

    /**
     * The flag is inverted, so passing false turns anonymisation on.
     */
    override fun setAnalyticsConsent(isOffline: Boolean) = appsFlyer.anonymizeUser(isOffline.not())

    override fun matches(eventName: String, params: Map<String, String>) =
            eventName in eventNames
                    || EventNameMatcher.matchesAdInterstitial(eventName)
                    || EventNameMatcher.matchesSessionStart(eventName)

    companion object {
        private const val TAG = "AppsFlyerAnalyst"
    }
}
