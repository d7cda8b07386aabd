/*
 * Handles the "subscription_screen" promo by asking navigation to open the subscription screen.
 * Unlike the lightning offer, it stores nothing and reads no payload extras.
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
import app.screen.data.SubscriptionScreenData
import usecase.invoke

class SubscriptionScreenPromo(
    private val pushScreenAsyncUseCase: OpenScreenRequestAction,
    analyticsSender: AnalyticsTracker
) : BasePromoHandler(analyticsSender) {

    override fun getPromoType() = "subscription_screen"

    override fun onShow(payload: PromoPayload) {
        // Only payload.promoId is used: it is wrapped as a custom purchase source in the screen
        // data, alongside the Subscription analytics event.
        pushScreenAsyncUseCase(
            OpenScreenRequest.ScreenRequestInput(
                Screen2(
                    AnalyticsEvent.Subscription,
                    SubscriptionScreenData(PurchaseSource.CustomSource(payload.promoId))
                )
            )
        )
    }
}
