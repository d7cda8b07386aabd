/*
 * The base of AdProvider and LoadTimeoutConfig: one CampaignData per holder.
 */
package app.model

interface DataHolder {
    val data: CampaignData
}
