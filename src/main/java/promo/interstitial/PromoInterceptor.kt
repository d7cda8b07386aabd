package promo.interstitial

import campaign.strategies.PromoEvent
import promo.config.PromoConfig
import promo.listener.PromoListener

/**
 * A class that handles the logic of promo flow.
 */
abstract class PromoInterceptor {

    /**
     * Controls the promo flow.
     * Reports the promo events of a promo config.
     */
    class FlowController internal constructor(
        private val config: PromoConfig,
        private val analytics: PromoListener
    ) {

        /**
         * Call this method when user clicked the ad.
         */
        internal fun recordClick() {
            // Unlike clickAndClose(), this does not report PROMO_CLOSED, so the promo stays
            // counted as open.
            analytics.onEvent(PromoEvent.PROMO_CLICKED, config)
        }

        /**
         * Call this method when promo was canceled.
         * That reports the promo as canceled and closed.
         */
        internal fun cancel() {
            analytics.onEvent(PromoEvent.PROMO_CANCELED, config)
            // This already reports PROMO_CLOSED. Calling close() afterwards tracks it a second
            // time. The same applies to clickAndClose().
            close()
        }

        /**
         * Call this method when user clicked the ad.
         * That reports the promo as clicked and closed.
         */
        internal fun clickAndClose() {
            analytics.onEvent(PromoEvent.PROMO_CLICKED, config)
            close()
        }

        internal fun close() {
            // Every method here only tracks analytics events and changes no state, so repeated
            // calls are reported repeatedly.
            analytics.onEvent(PromoEvent.PROMO_CLOSED, config)
        }

        internal fun failToShow() {
            analytics.onEvent(PromoEvent.PROMO_FAILED_TO_SHOW, config)
        }
    }

    abstract fun intercept(
        promoAction: PromoEvent,
        promoConfig: PromoConfig,
        flowController: FlowController
    ): Int
}
