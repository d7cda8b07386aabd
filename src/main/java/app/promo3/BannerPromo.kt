/*
 * Launches the banner activity for a result, passing the campaign id, values from the config and
 * an orientation mapped against the host.
 */
package app.promo3

import android.app.Activity
import android.content.Intent
import app.functional.mapOrientation
import app.promo.model.PromoData
import com.dradario.custompromos.promos.activities.BannerActivity

open class BannerPromo(config: PromoData, private val orientation: Int, relatedCampaignId: String) : ActivityPromo<PromoData>(config, relatedCampaignId) {

    /**
     * getRequestCode returns this value, so ActivityPromo's listener only accepts results tagged
     * 90.
     */
    private val requestCode = 90

    override fun showPromo(activity: Activity) {
        // Registers listeners before launching, so the result cannot arrive before they exist.
        super.showPromo(activity)

        val config = config
        val mappedOrientation = activity.mapOrientation(orientation)
        val campaignId = relatedCampaignId
        val intent = Intent(activity, BannerActivity::class.java)
        intent.putExtra("campaignId", campaignId)
        intent.putExtra("imageUrl", config.getPromoId2())
        intent.putExtra("timeoutSeconds", config.getPriority2())
        intent.putExtra("orientation", mappedOrientation)
        activity.startActivityForResult(intent, requestCode)

    }


    override fun getRequestCode(): Int {
        return requestCode
    }

    companion object
}
