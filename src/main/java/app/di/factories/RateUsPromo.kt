/*
 * Ties the shared rate-us promo handler to this app's screen opener. The base handler receives the
 * feature condition, navigation and analytics, and only the final screen push is supplied here.
 */
package app.di.factories

import analytics.api.AnalyticsTracker
import app.events.ActionEvent
import app.inject.PushScreenUseCase
import app.navigation.OpenScreenRequestAction
import app.promo.handler.RateUsPromoHandler
import app.rating.RateAppCondition
import usecase.invoke

class RateUsPromo(
    private val pushRateUsScreenAsync: PushScreenUseCase,
    isRateUsFeatureActive: RateAppCondition,
    pushScreen: OpenScreenRequestAction,
    analyticsSender: AnalyticsTracker
) : RateUsPromoHandler(isRateUsFeatureActive, pushScreen, analyticsSender) {

    /**
     * Opens the rate-us screen, passing the promo name wrapped as a LanviTecSource.
     */
    override fun sendPromoEvent(promoName: String) {
        pushRateUsScreenAsync(ActionEvent.PromoSource.LanviTecSource(promoName))
    }
}
