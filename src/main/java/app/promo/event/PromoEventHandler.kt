package app.promo.event

import campaign.strategies.PromoEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import promo.config.PromoConfig
import promo.interstitial.PromoInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * A promo interceptor that handles each event in handle() and may launch work on the main thread.
 */
abstract class PromoEventHandler : PromoInterceptor(), CoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    abstract fun handle(promoAction: PromoEvent, promoConfig: PromoConfig, flowController: FlowController): Int

    override fun intercept(promoAction: PromoEvent, promoConfig: PromoConfig, flowController: FlowController): Int =
        handle(promoAction, promoConfig, flowController)
}
