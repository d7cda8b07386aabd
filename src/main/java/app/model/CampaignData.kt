/*
 * Plain value record holding one campaign's identity, lifecycle state, ad type, audience filter,
 * cardinality, placements, segments and limits.
 */
package app.model

import app.data.DataProvider
import app.segment.Segment
import promo.limit.Limit

data class CampaignData(
    val id: String,
    val name: String,
    val slug: String,
    val status: LifecycleState,
    val type: AdType,
    val targetUsers: SubscriptionFilter,
    val cardinality: Int,
    val placements: List<DataProvider>,
    val segments: List<Segment>,
    val limits: List<Limit>,
)
