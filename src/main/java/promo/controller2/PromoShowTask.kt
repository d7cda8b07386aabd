/*
 * Shows one chosen promo on the given activity unless the controller already holds a current
 * promo. Before showing, it attaches any registered interceptor and copies the event params into
 * the promo's extras.
 */
package promo.controller2

import android.app.Activity
import app.promo3.PromoPresenter
import io.reactivex.functions.Consumer

internal class PromoShowTask(
    private val controller: PromoControllerImpl,
    private val promo: PromoPresenter<*>,
    private val params: Map<String, String>
) : Consumer<Any> {

    override fun accept(t: Any) {
        val activity = t as Activity

        val currentPromoName = controller.currentPromo.get()

        // currentPromo is not set here; it becomes non-null only when the presenter reports
        // PROMO_IMPRESSION to the controller's listener.
        if (currentPromoName != null) {
            controller.logDebug("Can't show promo with name '${promo.campaignName}'. Other promo is showing: '$currentPromoName'")
        } else {
            controller.logInfo("Showing promo with name '${promo.campaignName}'")
            try {
                controller.setupInterceptor(promo)
                promo.config.extras.putAll(params)
                promo.notifyImpression(activity)
            } catch (e: RuntimeException) {
                controller.logError("Failed to show promo with name '${promo.campaignName}'.", e)
                controller.clearCurrentPromo()
            }
        }
    }
}
