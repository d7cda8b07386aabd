/*
 * Reacts only to promo impression events: it logs an action event carrying the promo id, runs the
 * mark-rated action and sends EntityLeaf to the promo-shown channel. The send runs in a coroutine
 * launched on this handler's own scope, which dispose clears.
 */
package app.promo.handler

import domain.contracts.Initializable
import kotlinx.coroutines.cancelChildren
import app.analytics.usecase.SendAnalyticsUseCase
import app.events.ActionEvent
import app.events.ActionEvent.PromoSource.LanviTecSource
import kotlinx.coroutines.channels.SendChannel
import app.promo.event.PromoEventHandler
import app.rating.MarkAppRatedAction
import campaign.strategies.PromoEvent
import com.dradario.piano.domain.entity.EntityBase
import com.dradario.piano.domain.entity.EntityBase.EntityBranch.EntityLeaf
import kotlinx.coroutines.launch
import promo.config.PromoConfig
import promo.interstitial.PromoInterceptor.FlowController

/**
 * Handled with the activity (init and dispose): dispose cancels the shown-signal sends still running.
 */
class PromoImpressionHandler(
    private val sendAnalyticsUseCase: SendAnalyticsUseCase,
    private val markAppRatedUseCase: MarkAppRatedAction,
    private val promoShownEventSendChannel: SendChannel<EntityBase>
) : PromoEventHandler(), Initializable {

    override fun handle(promoAction: PromoEvent, promoConfig: PromoConfig, flowController: FlowController): Int {
        // Every call returns 2, whether the event is skipped here or handled below.
        if (promoAction !== PromoEvent.PROMO_IMPRESSION)
            return 2

        val promoName = promoConfig.promoId
        val event = ActionEvent(LanviTecSource(promoName), 1)

        sendAnalyticsUseCase.execute(event)
        markAppRatedUseCase.execute()
        // Launching keeps handle from suspending when the channel cannot take the value yet; the
        // coroutine runs on the scope inherited through PromoEventHandler.
        launch {
            promoShownEventSendChannel.send(EntityLeaf)
        }

        return 2
    }

    override fun init() {
    }

    override fun dispose() {
        coroutineContext.cancelChildren()
    }
}
