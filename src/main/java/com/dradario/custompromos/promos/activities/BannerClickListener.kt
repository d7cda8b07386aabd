/*
 * On a banner tap, looks up the campaign's strategy in CampaignActionRegistry and runs it with the
 * activity, passing closePromoWithClickAction as a function reference.
 */
package com.dradario.custompromos.promos.activities

import android.view.View
import campaign.strategies.CampaignActionRegistry

internal class BannerClickListener(private val activity: BannerActivity): View.OnClickListener {
    override fun onClick(view: View?) {
        // The !! throws if the extra is absent, but onCreate only installs this listener after
        // checking that it is present.
        val campaignId = activity.intent.getStringExtra(BannerActivity.EXTRA_CAMPAIGN_ID)!!
        CampaignActionRegistry
            .getStrategy(campaignId)
            .runWithActivity(
                activity,
                activity::closePromoWithClickAction
            )
    }
}
