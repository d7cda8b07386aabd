/*
 * Turns parsed config entities into campaign objects. createCampaigns first indexes placements,
 * promo templates, segments and limits by id. For each campaign entity it then resolves the linked
 * ids against those indexes, builds one shared CampaignData, and picks a concrete campaign class
 * from the entity's type. Types that need a promo template go through resolveCampaign, which looks
 * up the template, maps it with PromoTemplateMapper and hands it to a factory; a missing template
 * drops that campaign. Links that cannot be resolved are logged at verbose level and skipped, so
 * the rest of the batch still maps.
 */
package app.promo.mapping

import app.logging.Logger2
import app.model.AdProvider
import app.model.AdType
import app.model.CampaignData
import app.model.DataHolder
import app.model.LifecycleState
import app.model.SubscriptionFilter
import app.data.DataProvider
import app.promo.PromoTemplate
import promo.limit.Limit
import promo.limit.PromoLimitType
import app.segment.Segment
import app.analytics10.SegmentAnalyticsBridge
import campaign.LanviTecCampaign
import campaign.CustomCampaign
import campaign.ExternalCampaign
import campaign.InterstitialCampaign
import campaign.NotificationCampaign
import campaign.RateRequestCustomCampaign
import campaign.RateRequestNativeCampaign
import campaign.SubscriptionCampaign
import com.dradario.custompromos.config.entities.data.campaign.CampaignEntity
import com.dradario.custompromos.config.entities.data.campaign.CampaignStatusEntity
import com.dradario.custompromos.config.entities.data.campaign.CampaignTargetUsersEntity
import com.dradario.custompromos.config.entities.data.campaign.CampaignTypeEntity
import com.dradario.custompromos.config.entities.data.campaign.PromoTemplateCampaignEntity
import com.dradario.custompromos.config.entities.data.campaign.types.LanviTecCampaignEntity
import com.dradario.custompromos.config.entities.data.campaign.types.CustomCampaignEntity
import com.dradario.custompromos.config.entities.data.campaign.types.ExternalCampaignEntity
import com.dradario.custompromos.config.entities.data.campaign.types.InterstitialCampaignEntity
import com.dradario.custompromos.config.entities.data.campaign.types.NotificationCampaignEntity
import com.dradario.custompromos.config.entities.data.campaign.types.RateRequestCustomCampaignEntity
import com.dradario.custompromos.config.entities.data.campaign.types.SubscriptionCampaignEntity
import com.dradario.custompromos.config.entities.data.limit.LimitEntity
import com.dradario.custompromos.config.entities.data.limit.LimitLinkEntity
import com.dradario.custompromos.config.entities.data.limit.LimitTypeEntity
import com.dradario.custompromos.config.entities.data.placement.PlacementEntity
import com.dradario.custompromos.config.entities.data.placement.PlacementLinkEntity
import com.dradario.custompromos.config.entities.data.promotemplate.PromoTemplateEntity
import com.dradario.custompromos.config.entities.data.segment.SegmentEntity
import com.dradario.custompromos.config.entities.data.segment.SegmentLinkEntity

/**
 * The fields are all read-only references, and the lookup maps exist only inside one
 * createCampaigns call, so nothing carries over from one call to the next.
 */
internal class CampaignMapper(
    private val placementMapper: PlacementMapper,
    private val promoTemplateMapper: PromoTemplateMapper,
    private val segmentMapper: SegmentAnalyticsBridge,
    private val limitMapper: LimitMapper,
    private val logger: Logger2
) {

    /**
     * Sends messages at verbose level under LOG_TAG. The template lookup in resolveCampaign calls
     * logger.verbose directly with the same tag, so both paths log alike.
     */
    private fun log(message: String) {
        logger.verbose(LOG_TAG, message)
    }

    /**
     * Shared path for the campaign types that need a promo template. It returns the factory's
     * campaign, or null when the linked template id is not in promoTemplateEntitiesMap. The
     * factory is typed to take a non-null PromoTemplate, so it runs only with a mapped template.
     * Example: link id 't9' with map keys {'t1','t2'} logs the 'Can't find' line, skips mapping,
     * logs the 'Can't parse promo template' line and returns null, which createCampaigns then
     * drops.
     */
    private fun <CampaignT : AdProvider, CampaignEntityT : PromoTemplateCampaignEntity> resolveCampaign(
        promoTemplateEntitiesMap: Map<String, PromoTemplateEntity>,
        campaignEntity: CampaignEntityT,
        campaignFactory: (PromoTemplate) -> CampaignT
    ): CampaignT? {
        return campaignEntity.promoTemplateLink.let { promoTemplateLinkEntity ->
            val promoTemplate = promoTemplateLinkEntity.id
                .takeIf {
                    // The takeIf predicate both logs a miss and decides the outcome; returning
                    // false turns the chain into null, so mapping is skipped.
                    if (it !in promoTemplateEntitiesMap) {
                        logger.verbose(LOG_TAG, "Can't find ${PromoTemplateEntity::class.simpleName} with id: '$it'. Skipping it.")
                    }
                    it in promoTemplateEntitiesMap
                }
                ?.let { promoTemplateMapper.toPromoTemplate(promoTemplateEntitiesMap[it]!!) }
                .also {
                    // Because the mapping step cannot yield null, this fires exactly when the id
                    // lookup failed, and adds a second message that ties the template to the
                    // campaign id.
                    if (it == null) log("Can't parse promo template with id '${campaignEntity.promoTemplateLink}' for campaign with id '${campaignEntity.id}'")
                }
            promoTemplate
        }?.let(campaignFactory)
    }

    /**
     * Maps each campaign entity to a DataHolder and drops any that resolve to null; the campaigns
     * that remain keep their input order. Linked placements, segments and limits are looked up by
     * id in the other lists. A link whose target is absent is skipped on its own, so a campaign
     * can come out with fewer items than it links to, or with none.
     */
    fun createCampaigns(
        campaignEntities: List<CampaignEntity>,
        placementEntities: List<PlacementEntity>,
        promoTemplateEntities: List<PromoTemplateEntity>,
        segmentEntities: List<SegmentEntity>,
        limitEntities: List<LimitEntity>
    ): List<DataHolder> {
        // associateBy keeps the last entity for a repeated id: with two placements both 'p1',
        // links to 'p1' resolve to the later one. Building the maps once makes each link a hash
        // lookup rather than a scan per campaign.
        val placementEntitiesMap: Map<String, PlacementEntity> = placementEntities.associateBy { it.id }
        val promoTemplateEntitiesMap: Map<String, PromoTemplateEntity> = promoTemplateEntities.associateBy { it.id }
        val segmentEntitiesMap: Map<String, SegmentEntity> = segmentEntities.associateBy { it.id }
        val limitEntitiesMap: Map<String, LimitEntity> = limitEntities.associateBy { it.id }

        return campaignEntities.mapNotNull { campaignEntity ->
            if (campaignEntity.placementLinks == null) log("Placements are not specified for campaign with id '${campaignEntity.id}'")
            if (campaignEntity.segmentLinks == null) log("Segments are not specified for campaign with id '${campaignEntity.id}'")

            val placementLinks: List<PlacementLinkEntity> = campaignEntity.placementLinks ?: emptyList()
            val segmentLinks: List<SegmentLinkEntity> = campaignEntity.segmentLinks ?: emptyList()
            val limitLinks: List<LimitLinkEntity> = campaignEntity.limitLinks ?: emptyList()

            val id = campaignEntity.id
            val name = campaignEntity.name
            val slug = campaignEntity.slug

            // These when expressions are used as values and have no else branch, so they must be
            // exhaustive over the entity enums; adding an enum constant forces a matching branch
            // here at compile time.
            val status = when (campaignEntity.status) {
                CampaignStatusEntity.RUNNING -> LifecycleState.RUNNING
                CampaignStatusEntity.SUSPENDED -> LifecycleState.SUSPENDED
                CampaignStatusEntity.ARCHIVED -> LifecycleState.ARCHIVED
            }
            val type = when (campaignEntity.type) {
                CampaignTypeEntity.INTERSTITIAL -> AdType.INTERSTITIAL
                CampaignTypeEntity.EXTERNAL -> AdType.EXTERNAL
                CampaignTypeEntity.CROSS_PROMO -> AdType.CROSS_PROMO
                CampaignTypeEntity.SUBSCRIPTION -> AdType.SUBSCRIPTION
                CampaignTypeEntity.RATE_REQUEST_CUSTOM -> AdType.RATE_REQUEST_CUSTOM
                CampaignTypeEntity.RATE_REQUEST_NATIVE -> AdType.RATE_REQUEST_NATIVE
                CampaignTypeEntity.CUSTOM -> AdType.CUSTOM
                CampaignTypeEntity.NOTIFICATION -> AdType.NOTIFICATION
            }
            val targetUsers = when (campaignEntity.targetUsers) {
                CampaignTargetUsersEntity.WITH_SUBSCRIPTION -> SubscriptionFilter.WITH_SUBSCRIPTION
                CampaignTargetUsersEntity.WITHOUT_SUBSCRIPTION -> SubscriptionFilter.WITHOUT_SUBSCRIPTION
                CampaignTargetUsersEntity.ALL -> SubscriptionFilter.ALL
            }

            val cardinality = campaignEntity.cardinality

            // A link is kept only if its id exists in the index, and the !! depends on that check.
            // Nothing removes repeats, so a campaign that links the same placement twice gets it
            // twice.
            val placements: List<DataProvider> = placementLinks
                .mapNotNull { link ->
                    link.id.takeIf {
                        if (it !in placementEntitiesMap) log("Can't find ${PlacementEntity::class.simpleName} with id: '$it'. Skipping it.")
                        it in placementEntitiesMap
                    }
                        ?.let { placementMapper.toPlacement(placementEntitiesMap[it]!!) }
                }

            // Segments are converted through segmentMapper.toSegment, with the same skip-and-log
            // rule as placements.
            val segments: List<Segment> = segmentLinks
                .mapNotNull { link ->
                    link.id.takeIf {
                        if (it !in segmentEntitiesMap) log("Can't find ${SegmentEntity::class.simpleName} with id: '$it'. Skipping it.")
                        it in segmentEntitiesMap
                    }
                        ?.let { segmentMapper.toSegment(segmentEntitiesMap[it]!!) }
                }

            // Limits are built inline. Id, name, slug, value and resetOnAppUpdate are copied as
            // they are, and the type enum is translated one to one.
            val limits: List<Limit> = limitLinks
                .mapNotNull { link ->
                    link.id.takeIf {
                        if (it !in limitEntitiesMap) log("Can't find ${LimitEntity::class.simpleName} with id: '$it'. Skipping it.")
                        it in limitEntitiesMap
                    }
                        ?.let {
                            val limitEntity = limitEntitiesMap[it]!!
                            Limit(
                                limitEntity.id,
                                limitEntity.name,
                                limitEntity.slug,
                                when (limitEntity.type) {
                                    LimitTypeEntity.IMPRESSIONS -> PromoLimitType.IMPRESSIONS
                                    LimitTypeEntity.ACCEPTS -> PromoLimitType.ACCEPTS
                                    LimitTypeEntity.DECLINES -> PromoLimitType.DECLINES
                                    LimitTypeEntity.FREQUENCY -> PromoLimitType.FREQUENCY
                                },
                                limitEntity.value,
                                limitEntity.resetOnAppUpdate
                            )
                        }
                }

            // One CampaignData is built per entity and passed to whichever concrete class is
            // chosen below, so the common fields are the same for every type.
            val campaignData = CampaignData(
                id = id,
                name = name,
                slug = slug,
                status = status,
                type = type,
                targetUsers = targetUsers,
                cardinality = cardinality,
                placements = placements,
                segments = segments,
                limits = limits
            )

            // Precondition: the entity's runtime class must match its type field. Each 'as' cast
            // otherwise throws ClassCastException, which escapes mapNotNull and aborts the whole
            // batch rather than dropping one campaign. Only the resolveCampaign branches can yield
            // null here.
            when (campaignEntity.type) {
                CampaignTypeEntity.INTERSTITIAL -> (campaignEntity as InterstitialCampaignEntity).let {
                    InterstitialCampaign(
                        data = campaignData,
                        loadTimeoutSeconds = it.loadTimeoutSeconds,
                        preCacheStep = it.preCacheStep
                    )
                }
                // ExternalPromoMapper, like the other mappers passed to resolveCampaign below,
                // serves as the factory from PromoTemplate to campaign. It is built with the
                // campaign data before the template is known.
                CampaignTypeEntity.EXTERNAL -> (campaignEntity as ExternalCampaignEntity).let {
                    resolveCampaign(promoTemplateEntitiesMap, it, ExternalPromoMapper(campaignData, it))
                }
                CampaignTypeEntity.CROSS_PROMO -> (campaignEntity as LanviTecCampaignEntity).let {
                    resolveCampaign(promoTemplateEntitiesMap, it, LanviTecTemplateMapper(campaignData, it))
                }
                CampaignTypeEntity.SUBSCRIPTION -> (campaignEntity as SubscriptionCampaignEntity).let {
                    resolveCampaign(promoTemplateEntitiesMap, it, SubscriptionMapper(campaignData, it))
                }
                CampaignTypeEntity.RATE_REQUEST_CUSTOM -> (campaignEntity as RateRequestCustomCampaignEntity).let {
                    resolveCampaign(promoTemplateEntitiesMap, it, RateRequestMapper(campaignData, it))
                }
                // This type reads no type-specific fields, so no cast is made and only the shared
                // data is passed.
                CampaignTypeEntity.RATE_REQUEST_NATIVE -> RateRequestNativeCampaign(campaignData)
                // A null customParams becomes an empty map, so CustomCampaign always receives a
                // map.
                CampaignTypeEntity.CUSTOM -> (campaignEntity as CustomCampaignEntity).let {
                    CustomCampaign(
                        data = campaignData,
                        customType = it.customType,
                        customParams = it.customParams ?: emptyMap()
                    )
                }
                CampaignTypeEntity.NOTIFICATION -> (campaignEntity as NotificationCampaignEntity).let {
                    // Only the shared data goes to DefaultPromoMapper; resolveCampaign reads the
                    // entity's template link and id.
                    resolveCampaign(promoTemplateEntitiesMap, it, DefaultPromoMapper(campaignData))
                }
            }.also { if (it == null) log("Can't parse campaign with id: '${campaignEntity.id}'") }
        }
    }

    companion object {
        /**
         * Tag for every verbose message this mapper writes.
         */
        private const val LOG_TAG = "CampaignMapper"
    }
}
