/*
 * Logs the install source a single time, on a click event. onEvent handles ClickDispatcher
 * results, reads the source from the cache or from ContextStoreInfo, and parks the click if no
 * source is available yet. onSourceLoaded, the store listener callback, logs the parked click once
 * the source arrives. A flag in private shared preferences stops any further logging, across
 * launches as well.
 */
package app.analytics

import android.content.Context
import android.content.SharedPreferences
import analytics11.EventLogger
import app.ltv.StoreInfo
import app.ltv.Web2AppData
import app.results.ServiceResult
import app.services.EventHandler
import java.util.Locale
import storeinfo.ContextStoreInfo

class AppsFlyerSourceTracker(context: Context, private val eventLogger: EventLogger): EventHandler<ClickDispatcher>(), StoreInfo.Listener {
    /**
     * Registration happens at construction, so onSourceLoaded may fire before any click arrives;
     * in that case it only caches the source.
     */
    private val sourceProvider = ContextStoreInfo(context).apply { setListener(this@AppsFlyerSourceTracker) }
    private val prefs: SharedPreferences = context.getSharedPreferences("al_analytics_common_event_appsFlyer_source_prefs", Context.MODE_PRIVATE)
    private var installSource: Web2AppData? = null
    /**
     * Holds only the newest click seen while no source was available; a later click replaces an
     * earlier one.
     */
    private var pendingEvent: ClickDispatcher? = null

    override val filter: (ServiceResult) -> Boolean get() {
        return { it is ClickDispatcher }
    }

    override fun onEvent(event: ClickDispatcher) {
        val target = event as ClickDispatcher
        // The preference flag stops the source from being logged again once it has been written.
        if (!prefs.getBoolean("wasInstallSourceLogged", false)) {
            // Until it returns a non-null source, the provider is asked again on each unlogged
            // click.
            val source = installSource ?: sourceProvider.getSource().also { installSource = it }

            if (source != null) {
                logInstallSource(target, source)
                prefs.edit().putBoolean("wasInstallSourceLogged", true).apply()
            } else {
                pendingEvent = target
            }
        }
    }

    override fun onSourceLoaded(source: Web2AppData) {
        installSource = source
        pendingEvent?.also {
            logInstallSource(it, source)
            // Sets the same flag that onEvent checks, so later clicks are not logged again.
            prefs.edit().putBoolean("wasInstallSourceLogged", true).apply()
            pendingEvent = null
        }
    }

    private fun logInstallSource(event: ClickDispatcher, source: Web2AppData) {
        // Locale.ENGLISH keeps the session as ASCII digits whatever the device locale, e.g. 42
        // becomes "42".
        eventLogger.logEvent("appsflyer_source", mapOf(
            "web_ua_token" to source.token,
            "media_source" to source.mediaSource,
            "campaign" to source.campaign,
            "store_country" to source.storeCountry,
            "session" to String.format(Locale.ENGLISH, "%d", event.session))
        )
    }
}
