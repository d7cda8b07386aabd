/*
 * Describes the whole promo configuration as decoded by kotlinx.serialization: seven top-level
 * lists and objects. Placements are decoded element by element through PlacementEntitySerializer,
 * and features stay as raw JSON for later reading.
 */
package com.dradario.custompromos.config.entities.data

import com.dradario.custompromos.config.entities.data.campaign.CampaignEntity
import com.dradario.custompromos.config.entities.data.inapp.InAppEntity
import com.dradario.custompromos.config.entities.data.limit.LimitEntity
import com.dradario.custompromos.config.entities.data.placement.PlacementEntity
import com.dradario.custompromos.config.entities.data.promotemplate.PromoTemplateEntity
import com.dradario.custompromos.config.entities.data.segment.SegmentEntity
import promo.config.serialization.PlacementEntitySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * No property has a default value, so a missing top-level key makes decoding fail.
 */
@Serializable
internal class ConfigEntity(
    val features: JsonObject,
    val campaigns: List<CampaignEntity>,
    @SerialName(JSON_KEY_PLACEMENTS)
    val placements: List<@Serializable(with = PlacementEntitySerializer::class) PlacementEntity>,
    @SerialName(JSON_KEY_PROMO_TEMPLATES)
    val promoTemplates: List<PromoTemplateEntity>,
    val segments: List<SegmentEntity>,
    val limits: List<LimitEntity>,
    @SerialName(JSON_KEY_IN_APPS)
    val inApps: List<InAppEntity>
) {
    /**
     * Only placements, promo templates and in-apps use these names through SerialName. The other
     * constants equal the property names, so renaming such a property changes the key it expects.
     */
    companion object {
        const val JSON_KEY_PLACEMENTS = "ad-placements"
        const val JSON_KEY_PROMO_TEMPLATES = "promo-templates"
        const val JSON_KEY_FEATURES = "features"
        const val JSON_KEY_CAMPAIGNS = "campaigns"
        const val JSON_KEY_SEGMENTS = "segments"
        const val JSON_KEY_LIMITS = "limits"
        const val JSON_KEY_IN_APPS = "inapps"
    }
}
