/*
 * Base for promos that route every lifecycle event through one dispatcher. Each event goes to the
 * listener first, then to the optional interceptor. If not intercepted, it reaches the internal
 * activity listener. notifyImpression is the entry point for display: it stores a weak activity
 * reference, and the impression event then leads to showPromo unless the interceptor claimed it.
 */
package app.promo3

import android.app.Activity
import app.analytics.event2.EventReporter
import app.functional.unboxOrFalse
import campaign.strategies.PromoEvent
import com.dradario.custompromos.promos.promo.PromoType
import promo.config.PromoConfig
import promo.interstitial.PromoInterceptor
import promo.listener.PromoListener
import java.lang.ref.WeakReference

 abstract class PromoPresenter<T : PromoConfig>(val config: T, protected val relatedCampaignId: String) {

    private var listener: PromoListener? = null
    private var interceptor: PromoInterceptor? = null
    private val activityListener = ActivityListener()
    private val eventDispatcher = EventDispatcher()



    val hasInterceptor: Boolean
        get() = interceptor != null


    val configInt: Int
        get() = config.getPriority()

    val events: List<EventReporter>
        get() = config.banners


    val campaignName: String
        get() = config.getPromoId()

    val promoType: PromoType
        get() = config.getPromoType()

    fun setInterceptor(interceptor: PromoInterceptor?) {
        this.interceptor = interceptor
    }

    fun setListener(listener: PromoListener?) {
        this.listener = listener
    }

    protected fun notifyCanceled() {
        eventDispatcher.onEvent(PromoEvent.PROMO_CANCELED, config)
    }

    protected fun notifyClicked() {
        eventDispatcher.onEvent(PromoEvent.PROMO_CLICKED, config)
    }

    protected fun notifyClosed() {
        eventDispatcher.onEvent(PromoEvent.PROMO_CLOSED, config)
    }

    protected fun notifyFailedToShow() {
        eventDispatcher.onEvent(PromoEvent.PROMO_FAILED_TO_SHOW, config)
    }

    protected fun notifyPrecache() {
        eventDispatcher.onEvent(PromoEvent.PROMO_PRECACHE, config)
    }

    /**
     * The activity must be stored before dispatch, because ActivityListener reads it while
     * handling this same event.
     */
    fun notifyImpression(activity: Activity) {
        activityListener.setActivity(activity)
        eventDispatcher.onEvent(PromoEvent.PROMO_IMPRESSION, config)
    }

    protected abstract fun showPromo(activity: Activity)

    private inner class ActivityListener : PromoListener() {
        private var activityRef: WeakReference<Activity>? = null

        override fun onEvent(event: PromoEvent, config: PromoConfig) {
            if (event === PromoEvent.PROMO_IMPRESSION) {
                val activity = activityRef?.get()
                // If the activity was already collected, failure is reported instead, and that
                // goes through the dispatcher again.
                activity?.let { showPromo(it) } ?: notifyFailedToShow()
            }
        }

        fun setActivity(activity: Activity) {
            activityRef = WeakReference(activity)
        }
    }

    private inner class EventDispatcher : PromoListener() {
        override fun onEvent(event: PromoEvent, config: PromoConfig) {
            listener?.onEvent(event, config)
            // The FlowController receives this dispatcher, giving the interceptor a path back into
            // it. No interceptor yields 0.
            val interceptionResult = interceptor?.intercept(event, config, PromoInterceptor.FlowController(config, this)) ?: 0
            // Only 1 counts as intercepted. For example, 2 gives false and 0 gives null, and in
            // both cases the activity listener still runs.
            val intercepted: Boolean? = if (interceptionResult != 0) interceptionResult == 1 else null

            if (!intercepted.unboxOrFalse()){
                activityListener.onEvent(event, config)
            }
        }
    }
}
