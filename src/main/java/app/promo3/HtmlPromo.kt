/*
 * Shows an HTML promotion by starting HtmlActivity for a result. The intent carries the campaign
 * id, the config's label as the page URL, its version as the timeout in seconds and a converted
 * orientation.
 */
package app.promo3

import android.app.Activity
import android.content.Intent
import app.functional.mapOrientation
import app.promo.model.PromoSettings
import com.dradario.custompromos.promos.activities.HtmlActivity

internal class HtmlPromo(
    config: PromoSettings,
    private val orientation: Int,
    relatedCampaignId: String
) : ActivityPromo<PromoSettings>(config, relatedCampaignId) {

    /**
     * Returns 91, the same value as REQUEST_PROMO_CODE, which is used when the activity is
     * started.
     */
    override fun getRequestCode(): Int = 91

    companion object {

        private const val REQUEST_PROMO_CODE = 91
    }

    override fun showPromo(activity: Activity) {
        val config = config
        val intResult =
            activity.mapOrientation(orientation)
        val relatedCampaignId = relatedCampaignId
        activity.startActivityForResult(
            Intent(activity, HtmlActivity::class.java).apply {
                putExtra("campaignId", relatedCampaignId)
                putExtra("htmlUrl", config.label)
                putExtra("timeoutSeconds", config.version)
                putExtra("orientation", intResult)
            },
            REQUEST_PROMO_CODE
        )
    }
}
