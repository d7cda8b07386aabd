package app.promo3

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.promo.model.PromoTexts
import campaign.strategies.CampaignActionRegistry

/**
 * Promotion represented by [AlertDialog] that shows a title and a message.
 * The positive button runs the campaign click action,
 * the negative button closes the dialog.
 */
internal open class TwoButtonDialogPromo(
    config: PromoTexts,
    relatedCampaignId: String
) : DialogPromo<PromoTexts>(config, relatedCampaignId) {

    override fun createDialogBuilder(activity: Activity): AlertDialog.Builder {
        return AlertDialog.Builder(activity).apply {
            // The title comes from headline and the message from footer. The positive label is
            // closeLabel and the negative label is body.
            setTitle(config.headline)
            setMessage(config.footer)
            // The dialog is not cancelable, so it closes only through one of its two buttons.
            setCancelable(false)
            setPositiveButton(config.closeLabel) { _, _ ->
                CampaignActionRegistry.getStrategy(relatedCampaignId)
                    .runWithActivity(activity, ::closeDialogWithClickAction)
            }
            // Reports canceled and then closed, without a click.
            setNegativeButton(config.body) { _, _ ->
                dismissAndComplete()
            }
        }
    }
}
