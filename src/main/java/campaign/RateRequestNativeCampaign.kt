/*
 * Wraps only campaign data, so generated equality and copy depend on that alone.
 */
package campaign

import app.model.CampaignData
import app.model.DataHolder

data class RateRequestNativeCampaign(
    override val data: CampaignData
) : DataHolder
