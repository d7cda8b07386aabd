/*
 * Resolves an incoming intent into a dynamic link, then either treats it as a timed premium unlock
 * or forwards it to the registered URI listeners. onIntent builds a fresh tracker from config. Its
 * success callback stores the link, derives an identifier from the intent data or the link's
 * first-open extras, and sends an analytics event. An unlock link with a positive duration writes
 * an expiration timestamp to the shared-preferences store. onResult registers one boolean listener
 * and at once reports whether the current time is still within that timestamp.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.callback2.BooleanCallback
import app.callback2.IntentCallback
import app.callback2.MapCallback
import app.callback2.UriCallback
import app.data.promo.SharedPrefsPremiumStorage
import app.data.promo.UnlockStore
import app.subscription3.SubscriptionLinkTracker
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import java.util.concurrent.TimeUnit

class DeepLinkHandler(context: Context, private val config: MapCallback) : IntentCallback {

    private var link: Uri? = null
    private val unlockStore: UnlockStore = SharedPrefsPremiumStorage(context)
    /**
     * Reassigned on every onIntent call before the success listener is attached, so it is set by
     * the time the callback reads it.
     */
    private lateinit var analyticsHelper: SubscriptionLinkTracker
    /**
     * Holds only the most recent listener passed to onResult, which also gets the unlock state
     * after each unlock link is handled.
     */
    private var listener: BooleanCallback? = null
    private val listeners = mutableSetOf<UriCallback>()

    private fun setLink(link: Uri?) {
        this.link = link
    }

    private fun setUnlockUntil(premiumUnlockExpirePeriod: Long) {
        unlockStore.premiumExpirationTimestamp = premiumUnlockExpirePeriod
    }

    override fun onIntent(intent: Intent) {
        analyticsHelper = SubscriptionLinkTracker(config)
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener { pendingData ->

                if (pendingData == null || pendingData.link == null || pendingData.link?.authority == null || pendingData.link?.encodedPath == null) {
                    return@addOnSuccessListener
                }

                setLink(pendingData.link)
                // Uses the full intent data string if present, otherwise an id nested in the
                // link's extension bundles, otherwise an empty string.
                val value = intent.data?.toString() ?: pendingData.extensions?.getBundle("scionData")?.getBundle("dynamic_link_first_open")
                    ?.getString("dynamic_link_link_id") ?: ""
                val link = pendingData.link.toString()

                // An unlock link points to the unlock path and carries a numeric duration in seconds
                val unlockLink = pendingData.link
                val isUnlockLink = unlockLink?.authority == "promo.example" &&
                    unlockLink?.encodedPath == "/unlockpro" &&
                    unlockLink?.getQueryParameter("duration")?.toLongOrNull() != null

                if (!isUnlockLink) {
                    analyticsHelper.sendLinkEvent(false, SubscriptionLinkTracker.LinkInfo(value, link))

                    for (listener in listeners) {
                        listener.onUri(this.link)
                    }
                    return@addOnSuccessListener
                }

                // For example, duration=3600 gives an expiration 3,600,000 ms after now; a value
                // of zero or below takes the else branch.
                val duration = pendingData.link?.getQueryParameter("duration")?.toLongOrNull() ?: 0L
                if (duration > 0) {
                    val unlockExpirationTimestamp = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(duration)
                    setUnlockUntil(unlockExpirationTimestamp)
                    analyticsHelper.sendLinkEvent(true, SubscriptionLinkTracker.LinkInfo(value, link))
                } else {
                    // A zero expiration makes the comparison below false for any current time, so
                    // the listener reports locked.
                    setUnlockUntil(0)
                }

                // The comparison is inclusive, so the unlock still counts during the exact
                // expiration millisecond.
                listener?.onChanged(System.currentTimeMillis() <= unlockStore.premiumExpirationTimestamp)
            }
    }

    override fun onResult(listener: BooleanCallback) {
        this.listener = listener
        listener.onChanged(System.currentTimeMillis() <= unlockStore.premiumExpirationTimestamp)
    }
}
