package promo.campaign

import app.logging.Logger2
import app.model.DataHolder
import app.promo.model.PromoBundle
import app.promo.rules.PlacementEventHandler
import campaign.strategies.PromoEvent
import decoding.PreferenceHolderBase
import dependencies.AppComponent
import playback.PromoCooldownLimit
import playback.PromoCountLimit
import promo.limit.Limit
import promo.limit.PromoLimitType.ACCEPTS
import promo.limit.PromoLimitType.DECLINES
import promo.limit.PromoLimitType.FREQUENCY
import promo.limit.PromoLimitType.IMPRESSIONS

class CampaignPromoMapper {

    /**
     * The counter key is "limit_counter_<id>", so limits sharing an id share one stored counter.
     */
    private fun createCounterLimitedPromo(limit: Limit, promoEvent: PromoEvent, logger: Logger2, preferenceHolder: PreferenceHolderBase): PromoCountLimit {
        val counterHolder = preferenceHolder.counterPreference("limit_counter_${limit.id}")
        return PromoCountLimit(limit, promoEvent, logger, counterHolder)
    }

    fun mapCampaign(campaign: DataHolder, dependencies: AppComponent): PromoBundle {
        val promoEventHandlers = campaign.data.placements.map { PlacementEventHandler(it) }
        val limits = campaign.data.limits.map { limit ->
            val preferenceHolder = dependencies.appDependencies.preferences
            val logger = dependencies.appDependencies.logger
            // The when is exhaustive over PromoLimitType, so a new type needs its own branch here.
            when (limit.type!!) {
                // IMPRESSIONS counts impressions, ACCEPTS counts clicks and DECLINES counts
                // cancels.
                IMPRESSIONS -> createCounterLimitedPromo(limit, PromoEvent.PROMO_IMPRESSION, logger, preferenceHolder)
                ACCEPTS -> createCounterLimitedPromo(limit, PromoEvent.PROMO_CLICKED, logger, preferenceHolder)
                DECLINES -> createCounterLimitedPromo(limit, PromoEvent.PROMO_CANCELED, logger, preferenceHolder)
                FREQUENCY -> {
                    // The cooldown is measured from the last PROMO_CLOSED, stored under
                    // "limit_action_time_holder_<id>".
                    val lastActionTimeHolder = preferenceHolder.timePreference("limit_action_time_holder_${limit.id}")
                    PromoCooldownLimit(limit, PromoEvent.PROMO_CLOSED, logger, lastActionTimeHolder)
                }
            }
        }
        return PromoBundle(campaign, promoEventHandlers, limits)
    }
}
