/*
 * Turns mediation callbacks into purchase analytics events on a wrapped EventSink and blocks
 * manual tracking of the reserved purchase event names. Each product callback chooses the
 * subscription or in-app event name from product.subscription and gets its params from a fresh
 * PurchaseEvent. For completed purchases, StoreInfo supplies an optional web_ua_token param and a
 * USD price for a follow-up revenue event. Construction sends a device and screen event on first
 * run only, guarded by a SharedPreferences flag.
 */
package app.analytics.purchase

import analytics6.EventSink
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import app.ltv.StoreInfo
import storeinfo.ContextStoreInfo
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

open class PurchaseAnalytics(context: Context, private val analytics: EventSink) :
    MediationListener {

    /**
     * The names ensureNotReserved refuses for manual track, trackWithoutParams, trackWithRetry and trackWithRetryWithoutParams
     * calls.
     */
    private val purchaseEventNames = arrayOf(
        SUBS_PURCHASE_SHOW_EVENT, SUBS_PURCHASE_STARTED_EVENT, SUBS_PURCHASE_ACK_STARTED_EVENT,
        SUBS_PURCHASE_COMPLETED_EVENT, SUBS_PURCHASE_CANCELLED_EVENT, SUBS_PURCHASE_FAILED_EVENT,
        INAPP_PURCHASE_ACK_STARTED_EVENT, INAPP_PURCHASE_COMPLETED_EVENT,
        INAPP_PURCHASE_CANCELLED_EVENT, INAPP_PURCHASE_FAILED_EVENT,
        START_TRIAL_EVENT, SUBS_ACTIVATED_EVENT, IN_APP_PURCHASE_EVENT
    )

    /**
     * Queried only for completed purchases, for the web UA token and the USD price of the SKU.
     */
    private val storeInfo: StoreInfo = ContextStoreInfo(context)

    /**
     * Runs after purchaseEventNames and storeInfo are initialized because they are declared above;
     * the track call below depends on purchaseEventNames through ensureNotReserved.
     */
    init {
        val prefs = context.getSharedPreferences("com.dradario.analytics", Context.MODE_PRIVATE)
        // The flag is written before the event is tracked, so later constructions skip this block
        // while the preferences keep it.
        if (!prefs.getBoolean("bi_event_sent", false)) {
            prefs.edit().putBoolean("bi_event_sent", true).apply()

            val metrics = DisplayMetrics()
            val wm: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val defaultDisplay = wm.defaultDisplay
            val size = Point()
            defaultDisplay.getRealSize(size)
            // The longer side is reported first whatever the orientation, so a 1080x2400 portrait
            // display gives 2400x1080.
            val deviceWidth = max(size.x, size.y)
            val deviceHeight = min(size.x, size.y)
            defaultDisplay.getMetrics(metrics)
            // Buckets are checked from the top and the first threshold reached wins: density 2.625
            // falls to xhdpi, making the screen value 2400x1080xhdpi.
            val density = when {
                metrics.density >= 4.0 -> "xxxhdpi"
                metrics.density >= 3.0 -> "xxhdpi"
                metrics.density >= 2.0 -> "xhdpi"
                metrics.density >= 1.5 -> "hdpi"
                metrics.density >= 1.0 -> "mdpi"
                else -> "ldpi"
            }

            @Suppress("DEPRECATION")
            val device = Build.DEVICE
            val model = Build.MODEL
            track(
                DRADARIO_BI_EVENT,
                mapOf("screen" to "${deviceWidth}x${deviceHeight}${density}", "device" to device, "model" to model)
            )
        }
    }

    /**
     * Throws IllegalStateException for any name in purchaseEventNames; other names pass without
     * effect.
     */
    private fun ensureNotReserved(event: String) {
        if (event in purchaseEventNames) {
            throw IllegalStateException("You are logging $event event manually. Use IPurchaseAnalyst.logPurchaseCompleted() instead")
        }
    }

    /**
     * Picks the event name, builds params with paramsGenerator, sends the event and, for completed
     * events only, follows it with a revenue event. The generated map is the lazily cached map of
     * a PurchaseEvent made in this call, so adding the token here does not reach any other call.
     */
    private fun trackPurchaseEvent(
        subsEvent: String,
        inAppEvent: String,
        product: PurchaseProduct,
        screen: String,
        params: Map<String, String>?,
        paramsGenerator: (PurchaseEvent) -> MutableMap<String, String>
    ) {
        val event = PurchaseEvent(product, screen, params)
        val eventName = if (product.subscription) subsEvent else inAppEvent
        val eventParams = paramsGenerator.invoke(event)
        // The token key is added only when StoreInfo returns a non-empty token; otherwise the
        // param is absent.
        if (eventName == INAPP_PURCHASE_COMPLETED_EVENT || eventName == SUBS_PURCHASE_COMPLETED_EVENT) {
            val token = storeInfo.webUaToken()
            if (!token.isNullOrEmpty()) {
                eventParams["web_ua_token"] = token
            }
        }

        analytics.track(eventName, eventParams)
        val sku = product.sku
        if (eventName == INAPP_PURCHASE_COMPLETED_EVENT || eventName == SUBS_PURCHASE_COMPLETED_EVENT) {
            // The revenue event is sent after the completed event and only when a USD price is
            // known for the SKU; the price is turned into a Float before being written as a
            // string.
            storeInfo.usdPrice(sku)?.also {
                analytics.track(
                    SUBS_MONETIZATION_VALUE_EVENT,
                    mapOf(
                        "af_revenue" to it.toFloat().toString(),
                        "af_currency" to "USD"
                    )
                )
            }
        }
    }

    /**
     * Same as trackPurchaseEvent, but order_id and purchase_token are included through
     * paramsWithPayment.
     */
    private fun trackPurchaseWithPayment(
        subsEvent: String,
        inAppEvent: String,
        product: PurchaseProduct,
        screen: String,
        params: Map<String, String>?
    ) {
        trackPurchaseEvent(
            subsEvent,
            inAppEvent,
            product,
            screen,
            params,
            PurchaseEvent::paramsWithPayment
        )
    }

    override fun track(event: String, params: Map<String, String>) {
        ensureNotReserved(event)
        analytics.track(event, params)
    }

    override fun trackWithoutParams(event: String) {
        ensureNotReserved(event)
        analytics.trackWithoutParams(event)
    }

    /**
     * Calls the delegate directly, so the reserved subs_activated name is not checked here.
     */
    override fun onAdDestroyed() {
        analytics.trackWithoutParams(SUBS_ACTIVATED_EVENT)
    }

    override fun onAdClicked(product: PurchaseProduct, screen: String, params: Map<String, String>?) {
        trackPurchaseWithPayment(
            SUBS_PURCHASE_ACK_STARTED_EVENT,
            INAPP_PURCHASE_ACK_STARTED_EVENT,
            product,
            screen,
            params
        )
    }

    override fun trackWithRetry(event: String, params: Map<String, String>, useAf: Boolean) {
        ensureNotReserved(event)
        analytics.trackWithRetry(event, params, useAf)
    }

    /**
     * No event is recorded for this callback.
     */
    override fun onAdFailed(product: PurchaseProduct, screen: String, params: Map<String, String>?) {
    }

    override fun onAdDisplayed(product: PurchaseProduct, screen: String, params: Map<String, String>?) {
        // A legalityState of 2 sends nothing; any other value sends the completed event and then
        // the matching follow-up.
        if (product.legalityState != 2) {
            trackPurchaseWithPayment(
                SUBS_PURCHASE_COMPLETED_EVENT,
                INAPP_PURCHASE_COMPLETED_EVENT,
                product,
                screen,
                params
            )
            // A subscription with a trial adds start_trial, one without a trial adds nothing, and
            // an in-app product adds in_app_purchase.
            if (product.subscription) {
                if (product.trialAvailable) {
                    analytics.trackWithoutParams(START_TRIAL_EVENT)
                }
            } else {
                analytics.trackWithoutParams(IN_APP_PURCHASE_EVENT)
            }
        }
    }

    override fun trackWithRetryWithoutParams(event: String, isEnabled: Boolean) {
        ensureNotReserved(event)
        analytics.trackWithRetryWithoutParams(event, isEnabled)
    }

    override fun onAdHidden(product: PurchaseProduct, screen: String, params: Map<String, String>?) {
        trackPurchaseEvent(
            SUBS_PURCHASE_STARTED_EVENT,
            INAPP_PURCHASE_STARTED_EVENT,
            product,
            screen,
            params,
            PurchaseEvent::paramsWithoutPayment
        )
    }

    /**
     * Params hold screen_name plus one product_id_N per SKU, numbered from 1: skus [a, b] give
     * product_id_1=a and product_id_2=b. Extras are added last and overwrite matching keys.
     * Locale.ENGLISH keeps the digits ASCII.
     */
    override fun onAdsLoaded(skus: List<String>, screen: String, extras: Map<String, String>) {
        val params = mutableMapOf("screen_name" to screen)
        skus.forEachIndexed { index, it ->
            params[String.format(Locale.ENGLISH, "product_id_%d", index + 1)] = it
        }
        params.putAll(extras)
        analytics.track(SUBS_PURCHASE_SHOW_EVENT, params)
    }

    override fun setDebug(isDebug: Boolean) {
        analytics.setDebug(isDebug)
    }

    override fun setAnalyticsConsent(isOffline: Boolean) {
        analytics.setAnalyticsConsent(isOffline)
    }

    override fun onAdExpanded(product: PurchaseProduct, screen: String, params: Map<String, String>?) {
        trackPurchaseEvent(
            SUBS_PURCHASE_CANCELLED_EVENT,
            INAPP_PURCHASE_CANCELLED_EVENT,
            product,
            screen,
            params,
            PurchaseEvent::paramsWithoutPayment
        )
    }

    /**
     * fail_reason is merged after the caller params, so it replaces any fail_reason they already
     * contain.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onAdError(product: PurchaseProduct, screen: String, reason: String?, params: Map<String, String>?) {
        trackPurchaseWithPayment(
            SUBS_PURCHASE_FAILED_EVENT,
            INAPP_PURCHASE_FAILED_EVENT,
            product,
            screen,
            (params.orEmpty() + mapOf("fail_reason" to reason)) as Map<String, String>
        )
    }

    private companion object {
        const val SUBS_PURCHASE_SHOW_EVENT = "subs_purchase_show"
        const val SUBS_PURCHASE_STARTED_EVENT = "subs_purchase_started"
        const val SUBS_PURCHASE_ACK_STARTED_EVENT = "subs_purchase_acknowledge_started"
        const val SUBS_PURCHASE_COMPLETED_EVENT = "subs_purchase_completed"
        const val SUBS_PURCHASE_CANCELLED_EVENT = "subs_purchase_cancelled"
        const val SUBS_PURCHASE_FAILED_EVENT = "subs_purchase_failed"
        const val INAPP_PURCHASE_STARTED_EVENT = "inapp_purchase_started"
        const val INAPP_PURCHASE_ACK_STARTED_EVENT = "inapp_purchase_acknowledge_started"
        const val INAPP_PURCHASE_COMPLETED_EVENT = "inapp_purchase_completed"
        const val INAPP_PURCHASE_CANCELLED_EVENT = "inapp_purchase_cancelled"
        const val INAPP_PURCHASE_FAILED_EVENT = "inapp_purchase_failed"
        const val START_TRIAL_EVENT = "start_trial"
        const val SUBS_ACTIVATED_EVENT = "subs_activated"
        const val IN_APP_PURCHASE_EVENT = "in_app_purchase"
        const val SUBS_MONETIZATION_VALUE_EVENT = "subs_monetization_value"
        const val DRADARIO_BI_EVENT = "dradario_bi_event"
    }
}
