/*
 * Describes a subscription campaign decoded from the promo config. It has the shared campaign
 * fields, the promo template link, a required load_timeout_seconds and an optional pre_cache_step
 * that is null when absent. It has no url, unlike the external and cross-promotion types. Any
 * other missing key fails decoding with a SerializationException. cardinality is the only field
 * that can change after decoding.
 */
package com.dradario.custompromos.config.entities.data.campaign.types

import com.dradario.custompromos.config.entities.data.campaign.PromoTemplateCampaignEntity
import com.dradario.custompromos.config.entities.data.campaign.CampaignEntity
import com.dradario.custompromos.config.entities.data.campaign.CampaignStatusEntity
import com.dradario.custompromos.config.entities.data.campaign.CampaignTargetUsersEntity
import com.dradario.custompromos.config.entities.data.campaign.CampaignTypeEntity
import com.dradario.custompromos.config.entities.data.limit.LimitLinkEntity
import com.dradario.custompromos.config.entities.data.placement.PlacementLinkEntity
import com.dradario.custompromos.config.entities.data.promotemplate.PromoTemplateLinkEntity
import com.dradario.custompromos.config.entities.data.segment.SegmentLinkEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A campaign of type "subscription"; the type discriminator selects this class.
 */
@Serializable
@SerialName(CampaignTypeEntity.JSON_VALUE_SUBSCRIPTION)
internal class SubscriptionCampaignEntity(
    @SerialName(CampaignEntity.JSON_KEY_ID)
    override val id: String,
    @SerialName(CampaignEntity.JSON_KEY_SLUG)
    override val slug: String,
    @SerialName(CampaignEntity.JSON_KEY_NAME)
    override val name: String,
    @SerialName(CampaignEntity.JSON_KEY_CARDINALITY)
    override var cardinality: Int,
    @SerialName(CampaignEntity.JSON_KEY_STATUS)
    override val status: CampaignStatusEntity,
    @SerialName(CampaignEntity.JSON_KEY_TARGET_USERS)
    override val targetUsers: CampaignTargetUsersEntity,
    @SerialName(CampaignEntity.JSON_KEY_SEGMENT_LINKS)
    override val segmentLinks: List<SegmentLinkEntity>,
    @SerialName(CampaignEntity.JSON_KEY_PLACEMENT_LINKS)
    override val placementLinks: List<PlacementLinkEntity>,
    @SerialName(CampaignEntity.JSON_KEY_LIMIT_LINKS)
    override val limitLinks: List<LimitLinkEntity>,
    @SerialName(PromoTemplateCampaignEntity.JSON_KEY_PROMO_TEMPLATE_LINK)
    override val promoTemplateLink: PromoTemplateLinkEntity,
    @SerialName("load_timeout_seconds")
    val loadTimeoutSeconds: Int,
    @SerialName("pre_cache_step")
    val preCacheStep: Int? = null
) : PromoTemplateCampaignEntity() {
    override val type: CampaignTypeEntity
        get() = CampaignTypeEntity.SUBSCRIPTION
}
