/*
 * Routes promo impressions to flows registered by promo type, in the chain of promo interceptors.
 * Flows must be registered before an impression arrives; a matching flow is shown and the chain is
 * stopped, otherwise the chain continues.
 */
package promo.flow

import app.promo.model.PromoPayload
import campaign.strategies.PromoEvent
import promo.config.PromoConfig
import promo.interstitial.PromoInterceptor

class PromoActionHandler : PromoInterceptor() {
    private val handlers = HashMap<String, PromoFlow>()

    fun registerHandler(handler: PromoFlow) {
        // Keyed by promo type, so registering a second flow for the same type replaces the first.
        handlers[handler.getPromoType()] = handler
    }

    override fun intercept(
        promoAction: PromoEvent,
        promoConfig: PromoConfig,
        flowController: PromoInterceptor.FlowController
    ): Int {
        // The payload's url is the lookup key and must equal a flow's getPromoType(); any other
        // event or config type passes straight through.
        if (promoConfig is PromoPayload && promoAction == PromoEvent.PROMO_IMPRESSION) {
            val handler = handlers[promoConfig.url]
            if (handler != null) {
                handler.show(promoConfig, flowController)
                return FLOW_STOP
            }
        }
        return FLOW_CONTINUE
    }

    companion object {
        /**
         * Return codes for intercept: 2 lets later interceptors run, 1 stops the chain here.
         */
        private const val FLOW_CONTINUE = 2
        private const val FLOW_STOP = 1
    }
}
