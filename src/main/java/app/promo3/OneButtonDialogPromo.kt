package app.promo3

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.promo.model.PromoLinks
import campaign.strategies.CampaignActionRegistry

/**
 * Promotion represented by [AlertDialog] that shows a title and a message
 * and contains one button which runs the campaign click action.
 */
internal class OneButtonDialogPromo(
    config: PromoLinks,
    relatedCampaignId: String
) : DialogPromo<PromoLinks>(config, relatedCampaignId) {

    override fun createDialogBuilder(activity: Activity): AlertDialog.Builder {
        return AlertDialog.Builder(activity).apply {
            setTitle(config.primaryLink)
            setMessage(config.tertiaryLink)
            // Back press and outside touches do not dismiss the dialog, so the positive button is
            // the only exit built here.
            setCancelable(false)
            // Dismissal and the click report happen only when the strategy calls
            // closeDialogWithClickAction.
            setPositiveButton(config.secondaryLink) { _, _ ->
                CampaignActionRegistry.getStrategy(relatedCampaignId)
                    .runWithActivity(activity, ::closeDialogWithClickAction)
            }
        }
    }
}
