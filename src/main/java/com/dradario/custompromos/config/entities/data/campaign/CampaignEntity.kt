/*
 * Describes the common shape of a campaign decoded from JSON: an abstract polymorphic serializable
 * base whose subclasses supply every property, with the JSON key names kept as companion
 * constants. Each concrete subclass has to be registered for polymorphic decoding to choose it.
 */
package com.dradario.custompromos.config.entities.data.campaign

import com.dradario.custompromos.config.entities.data.limit.LimitLinkEntity
import com.dradario.custompromos.config.entities.data.placement.PlacementLinkEntity
import com.dradario.custompromos.config.entities.data.segment.SegmentLinkEntity
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

@Polymorphic
@Serializable
internal abstract class CampaignEntity {

    abstract val id: String

    abstract val slug: String

    abstract val name: String

    /**
     * The only var here, so subclasses must let it be reassigned after construction.
     */
    abstract var cardinality: Int

    abstract val status: CampaignStatusEntity

    abstract val targetUsers: CampaignTargetUsersEntity

    abstract val segmentLinks: List<SegmentLinkEntity>

    abstract val placementLinks: List<PlacementLinkEntity>

    abstract val type: CampaignTypeEntity

    abstract val limitLinks: List<LimitLinkEntity>

    companion object {
        const val JSON_KEY_ID = "id"
        const val JSON_KEY_SLUG = "slug"
        const val JSON_KEY_NAME = "name"
        const val JSON_KEY_CARDINALITY = "cardinality"
        const val JSON_KEY_STATUS = "status"
        const val JSON_KEY_TARGET_USERS = "target_users"
        // The link lists use different keys from their property names, e.g. placementLinks maps to
        // "ad_placements".
        const val JSON_KEY_SEGMENT_LINKS = "segments"
        const val JSON_KEY_PLACEMENT_LINKS = "ad_placements"
        const val JSON_KEY_LIMIT_LINKS = "limits"
    }
}
