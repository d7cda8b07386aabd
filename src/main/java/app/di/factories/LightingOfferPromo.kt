/*
 * Handles the "lighting_offer" promo. On show it reads a duration from the payload extras and
 * stores the offer's end timestamp and a music flag in user preferences. It then asks navigation
 * to open the lightning offer screen, with the promo id as the purchase source.
 */
package app.di.factories

import analytics.api.AnalyticsTracker
import analytics.events4.AnalyticsEvent
import analytics7.PurchaseSource
import app.navigation.OpenScreenRequest
import app.navigation.OpenScreenRequestAction
import app.navigation2.Screen2
import app.promo.handler.BasePromoHandler
import app.promo.model.PromoPayload
import app.screen.data.LightningOfferScreenData
import app.settings3.UserPreferences
import java.util.concurrent.TimeUnit
import usecase.invoke

class LightingOfferPromo(
    private val pushScreenAsyncUseCase: OpenScreenRequestAction,
    private val preferences: UserPreferences,
    analyticsSender: AnalyticsTracker
) : BasePromoHandler(analyticsSender) {

    override fun getPromoType() = "lighting_offer"

    override fun onShow(payload: PromoPayload) {
        // A missing or non-Int extra falls back to 300 seconds. For example, 300 becomes 300000 ms
        // below, so lastPlayed ends up as now + 300000.
        val timeInSec = payload.extras[Companion.LIGHTING_OFFER_TIME_KEY] as? Int ?: 300
        val endTime = TimeUnit.SECONDS.toMillis(timeInSec.toLong())
        preferences.isMusicEnabled = true
        preferences.lastPlayed = System.currentTimeMillis() + endTime
        val screen = Screen2(
            AnalyticsEvent.LightningOffer,
            LightningOfferScreenData(PurchaseSource.CustomSource(payload.promoId))
        )
        pushScreenAsyncUseCase(OpenScreenRequest.ScreenRequestInput(screen))
    }

    private companion object {

        private const val LIGHTING_OFFER_TIME_KEY = "time_in_sec"

    }

}
