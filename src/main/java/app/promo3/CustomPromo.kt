/*
 * Handles custom promos that reach showPromo, which means no interceptor took them over. It logs
 * the campaign and reports failure to show.
 */
package app.promo3

import android.app.Activity
import app.logging.Logger2
import app.promo.model.PromoPayload

class CustomPromo(config: PromoPayload, relatedCampaignId: String, private val logger: Logger2) : PromoPresenter<PromoPayload>(config, relatedCampaignId) {

    override fun showPromo(activity: Activity) {
        logger.verbose(
                "CustomPromo",
                "Custom campaign wasn't intercepted and failed to show. Campaign name: '${config.getPromoId()}', custom type: '${config.url}'."
        )
        notifyFailedToShow()
    }

    companion object
}
