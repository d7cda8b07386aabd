/*
 * Campaign holding shared data, a load timeout in seconds and an optional pre-cache step.
 */
package campaign

import app.model.CampaignData
import app.model.LoadTimeoutConfig

data class InterstitialCampaign(
    override val data: CampaignData,
    override val loadTimeoutSeconds: Int,
    val preCacheStep: Int?
) : LoadTimeoutConfig
