/*
 * Logs a one-time "bi_install" analytics event when a BiInstallEvent arrives: the handler reads
 * the AppsFlyer id, asks Firebase Messaging for its token and hands both to FirebaseTokenListener,
 * which finishes the chain and sets the stored flag.
 */
package app.install

import android.content.Context
import analytics11.EventLogger
import app.results.ServiceResult
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Event handler that posts [BiInstallEvent] as "bi_install" analytics event.
 */
internal class FirebaseEventHandler(
        private val context: Context,
        internal val eventTracker: EventLogger
) : FlagStoredEventHandler<BiInstallEvent>(context) {
    internal val analytics = FirebaseAnalytics.getInstance(context.applicationContext)
    private val messaging = FirebaseMessaging.getInstance()

    override val filter = FirebaseEventFilter

    object FirebaseEventFilter : (ServiceResult) -> Boolean {
        override fun invoke(event: ServiceResult) = event is BiInstallEvent
    }

    override fun onEvent(event: BiInstallEvent) {
        // Once the flag is stored, every later BiInstallEvent returns here without doing anything.
        if (isFlagSet("bi_install")) return

        // A null AppsFlyer id becomes an empty string, so the parameter is still sent.
        val appsFlyerDeviceId = AppsFlyerLib.getInstance().getAppsFlyerUID(context) ?: ""

        messaging.token.addOnCompleteListener(FirebaseTokenListener(this, event, appsFlyerDeviceId))
    }

}
