/*
 * Converts one PromoTemplateEntity into a PromoTemplate by mapping its channel type and each of
 * its creatives. For each creative it first builds the shared CreativeData, then builds the
 * concrete creative class chosen by the same type field, casting the entity to the matching
 * subtype. Creatives keep their input order, and a template with null creatives gets an empty
 * list.
 */
package app.promo.mapping

import app.creative.CreativeData
import app.creative.CreativeType
import app.promo.PromoChannel
import app.promo.PromoTemplate
import com.dradario.custompromos.config.entities.data.creative.CreativeEntity
import com.dradario.custompromos.config.entities.data.creative.CreativeTypeEntity
import com.dradario.custompromos.config.entities.data.creative.types.BannerCreativeEntity
import com.dradario.custompromos.config.entities.data.creative.types.HtmlCreativeEntity
import com.dradario.custompromos.config.entities.data.creative.types.NotificationCreativeEntity
import com.dradario.custompromos.config.entities.data.creative.types.SystemAlertCreativeEntity
import com.dradario.custompromos.config.entities.data.promotemplate.PromoTemplateEntity
import com.dradario.custompromos.config.entities.data.promotemplate.PromoTemplateTypeEntity
import creative.BannerCreative
import creative.HtmlCreative
import creative.NotificationCreative
import creative.SystemAlertCreative

internal class PromoTemplateMapper(private val creativeMapper: CreativeMapper) {

    /**
     * Returns a template rather than null, and resolveCampaign in CampaignMapper relies on that.
     * It throws a cast exception when a creative's class does not match its type field.
     */
    fun toPromoTemplate(promoTemplateEntity: PromoTemplateEntity): PromoTemplate {
        val id = promoTemplateEntity.id
        val name = promoTemplateEntity.name
        val slug = promoTemplateEntity.slug
        val type = when (promoTemplateEntity.type) {
            PromoTemplateTypeEntity.PROMO -> PromoChannel.PROMO
            PromoTemplateTypeEntity.NOTIFICATION -> PromoChannel.NOTIFICATION
        }
        // Null creatives are treated as none, not as an error.
        val creatives: List<CreativeEntity> = promoTemplateEntity.creatives ?: emptyList()

        val creativeList = creatives.map { creative ->
            val creativeData = CreativeData(
                id = creative.id,
                name = creative.name,
                slug = creative.slug,
                type = when (creative.type) {
                    // Entity and model names differ for three types: NOTIFICATION_ALERT becomes
                    // NATIVE_SYSTEM_ALERT, IMAGE_BANNER becomes BANNER and INAPP_HTML becomes
                    // HTML. This table and the when below must stay in step when a type is added.
                    CreativeTypeEntity.SYSTEM_ALERT -> CreativeType.SYSTEM_ALERT
                    CreativeTypeEntity.NOTIFICATION_ALERT -> CreativeType.NATIVE_SYSTEM_ALERT
                    CreativeTypeEntity.IMAGE_BANNER -> CreativeType.BANNER
                    CreativeTypeEntity.INAPP_HTML -> CreativeType.HTML
                },
                language = creative.language
            )
            // The type is checked a second time to pick the concrete class. Each branch casts, so
            // an entity whose class disagrees with its type throws ClassCastException and the
            // whole template fails to map.
            when (creative.type) {
                CreativeTypeEntity.SYSTEM_ALERT -> (creative as SystemAlertCreativeEntity).let {
                    SystemAlertCreative(
                        data = creativeData,
                        titleText = it.titleText,
                        bodyText = it.bodyText,
                        actionButtonText = it.actionButtonText,
                        closeButtonText = it.closeButtonText
                    )
                }
                // Unlike system alerts, notification creatives carry no action button text.
                CreativeTypeEntity.NOTIFICATION_ALERT -> (creative as NotificationCreativeEntity).let {
                    NotificationCreative(
                        data = creativeData,
                        titleText = it.titleText,
                        bodyText = it.bodyText,
                        closeButtonText = it.closeButtonText
                    )
                }
                CreativeTypeEntity.IMAGE_BANNER -> (creative as BannerCreativeEntity).let {
                    BannerCreative(
                        data = creativeData,
                        bannerImageUrl = it.bannerImageUrl
                    )
                }
                CreativeTypeEntity.INAPP_HTML -> (creative as HtmlCreativeEntity).let {
                    HtmlCreative(
                        data = creativeData,
                        htmlUrl = it.htmlUrl
                    )
                }
            }
        }

        // The template's type comes from the entity's PROMO or NOTIFICATION value, and its
        // creatives are in the order the entity listed them.
        return PromoTemplate(
            id = id,
            name = name,
            slug = slug,
            type = type,
            creatives = creativeList
        )
    }
}
