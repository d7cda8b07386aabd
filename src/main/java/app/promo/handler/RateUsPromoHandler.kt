/*
 * Shows the rate-us promo by opening the rate-us screen with the promo id as its source. canShow
 * permits this only when the rating condition executes successfully with true; otherwise the base
 * class closes the flow.
 */
package app.promo.handler

import analytics.api.AnalyticsTracker
import app.events.ActionEvent.PromoSource.LanviTecSource
import app.flow.pipeline.isSuccessTrue
import app.navigation.OpenScreenRequest.ScreenRequestInput as OpenScreenRequestInput
import app.navigation.OpenScreenRequestAction
import app.navigation2.Screen2
import app.navigation2.ScreenType.NamedScreenType.RateUsScreenType
import app.rating.RateAppCondition
import app.screen.data3.RateUsScreenData
import app.promo.model.PromoPayload
import usecase.invoke

open class RateUsPromoHandler(
    private val markAppRatedUseCase: RateAppCondition,
    private val router: OpenScreenRequestAction,
    analytics: AnalyticsTracker
) : BasePromoHandler(analytics) {

    override fun getPromoType(): String = PROMO_TYPE

    /**
     * A failed execution and a false result both count as not showable.
     */
    override fun canShow(promo: PromoPayload): Boolean = markAppRatedUseCase.execute().isSuccessTrue()

    override fun onShow(promo: PromoPayload) {
        sendPromoEvent(promo.promoId)
    }

    /**
     * Open so subclasses can change which screen request is built for a promo id.
     */
    protected open fun sendPromoEvent(promoName: String) {
        val screenData = RateUsScreenData(LanviTecSource(promoName))
        val screenRequest = OpenScreenRequestInput(Screen2(RateUsScreenType, screenData))
        router.invoke(screenRequest)
    }

    companion object {
        private const val PROMO_TYPE = "rate_us"
    }
}
