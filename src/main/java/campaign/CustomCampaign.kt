/*
 * Pairs campaign data with a free-form type string and an optional parameter map.
 */
package campaign

import app.model.CampaignData
import app.model.DataHolder

data class CustomCampaign(
    override val data: CampaignData,
    val customType: String,
    val customParams: Map<String, Any>?
) : DataHolder
