/*
 * Logs a one-time "bi_install_aso" event for BiInstallAsoEvent: onEvent opens a Play Install
 * Referrer connection, then ReferrerStateListener waits for setup, calls buildReferrerParams, logs
 * the result and sets the stored flag. Nothing is logged if the flag is already set or the
 * connection cannot start.
 */
package app.install

import android.content.Context
import android.util.Log
import analytics11.EventLogger
import app.results.ServiceResult
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.ReferrerDetails
import com.appsflyer.AppsFlyerLib
import org.json.JSONObject

/**
 * Event handler that posts [BiInstallAsoEvent] as "bi_install_aso" analytics event.
 */
internal class InstallReferrerEventHandler(
        private val context: Context,
        internal val eventTracker: EventLogger
) : FlagStoredEventHandler<BiInstallAsoEvent>(context) {

    /**
     * The filter accepts only BiInstallAsoEvent results.
     */
    override val filter = InstallReferrerEventFilter

    object InstallReferrerEventFilter : (ServiceResult) -> Boolean {
        override fun invoke(event: ServiceResult) = event is BiInstallAsoEvent
    }

    override fun onEvent(event: BiInstallAsoEvent) {
        if (isFlagSet("bi_install_aso")) return
        val installReferrerClient = InstallReferrerClient
                .newBuilder(context)
                .build()
        try {
            // The setup result arrives later in ReferrerStateListener, which also ends the
            // connection; a SecurityException is only logged, and the flag stays unset.
            installReferrerClient.startConnection(ReferrerStateListener(this, installReferrerClient, event))
        } catch (e: SecurityException) {
            Log.e("BiInstallAsoEventHandler", "Can't start install referrer's connection", e)
        }
    }

    /**
     * Builds Install Referrer event parameters.
     */
    internal fun buildReferrerParams(details: ReferrerDetails)
            : Map<String, String> {
        // All referrer details go into one JSON string, so the event carries a single
        // store_ad_json value; both timestamps are in seconds.
        val jsonObject = JSONObject().apply {
            this.put("referrer_url", details.installReferrer)
            this.put("referrer_click_time", details.referrerClickTimestampSeconds)
            this.put("app_install_time", details.installBeginTimestampSeconds)
            this.put("instant_experience_launched", details.googlePlayInstantParam)
        }

        // A null AppsFlyer id becomes an empty string.
        val appsFlyerDeviceId = AppsFlyerLib.getInstance().getAppsFlyerUID(context) ?: ""

        return mapOf(
                "store_ad_json" to jsonObject.toString(),
                "appsflyer_device_id" to appsFlyerDeviceId
        )
    }
}
