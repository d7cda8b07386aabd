/*
 * Gives promo handlers a shared show-and-close lifecycle. show asks canShow first and, when
 * allowed, stores the payload and flow controller before calling onShow; otherwise it closes the
 * controller at once. close then uses the stored controller to click-and-close or cancel, logs a
 * screen named after the promo id, and clears the controller.
 */
package app.promo.handler

import analytics.api.AnalyticsTracker
import app.either.Either
import app.flow.pipeline.successUnit
import com.dradario.piano.domain.exception.CustomPromoHandlerStateFailure
import com.dradario.piano.domain.exception.Failure
import domain.contracts.SoundHandler
import promo.flow.PromoFlow
import promo.interstitial.PromoInterceptor
import app.promo.model.PromoPayload

/**
 * Promo logic base class.
 */
abstract class BasePromoHandler(private val analytics: AnalyticsTracker) : PromoFlow, SoundHandler {

    private var promoConfig: PromoPayload? = null
    private var flowController: PromoInterceptor.FlowController? = null

    private companion object {
        private const val SCREEN_NAME_POSTFIX = "_closed"
    }

    protected abstract fun onShow(promo: PromoPayload)

    protected open fun canShow(promo: PromoPayload): Boolean = true

    final override fun show(promo: PromoPayload, controller: PromoInterceptor.FlowController) {
        if (canShow(promo)) {
            promoConfig = promo
            flowController = controller
            onShow(promo)
        } else {
            controller.close()
        }
    }

    /**
     * A second close, or a close before any accepted show, finds no controller and returns
     * CustomPromoHandlerStateFailure instead of success.
     */
    override fun close(withClick: Boolean): Either<Failure, Unit> {
        flowController?.let {
            if (withClick) {
                it.clickAndClose()
            } else {
                it.cancel()
            }
            promoConfig?.let { analytics.logScreen("${it.promoId}$SCREEN_NAME_POSTFIX") }
            flowController = null
            return successUnit
        }
        return Either.Left(CustomPromoHandlerStateFailure)
    }
}
