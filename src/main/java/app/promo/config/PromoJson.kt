/*
 * Builds the Json instance used for promo configuration. It registers the concrete subclasses of
 * the campaign, promo template and creative entity hierarchies so that polymorphic fields decode
 * to the right type. Each call to build creates a fresh module and Json, and parsing tolerates
 * unknown keys and loosely formatted input.
 */
package app.promo.config

import com.dradario.custompromos.config.entities.data.campaign.CampaignEntity
import com.dradario.custompromos.config.entities.data.campaign.types.LanviTecCampaignEntity
import com.dradario.custompromos.config.entities.data.campaign.types.CustomCampaignEntity
import com.dradario.custompromos.config.entities.data.campaign.types.ExternalCampaignEntity
import com.dradario.custompromos.config.entities.data.campaign.types.InterstitialCampaignEntity
import com.dradario.custompromos.config.entities.data.campaign.types.NotificationCampaignEntity
import com.dradario.custompromos.config.entities.data.campaign.types.RateRequestCustomCampaignEntity
import com.dradario.custompromos.config.entities.data.campaign.types.RateRequestNativeCampaignEntity
import com.dradario.custompromos.config.entities.data.campaign.types.SubscriptionCampaignEntity
import com.dradario.custompromos.config.entities.data.creative.CreativeEntity
import com.dradario.custompromos.config.entities.data.creative.types.BannerCreativeEntity
import com.dradario.custompromos.config.entities.data.creative.types.HtmlCreativeEntity
import com.dradario.custompromos.config.entities.data.creative.types.NotificationCreativeEntity
import com.dradario.custompromos.config.entities.data.creative.types.SystemAlertCreativeEntity
import com.dradario.custompromos.config.entities.data.promotemplate.PromoTemplateEntity
import com.dradario.custompromos.config.entities.data.promotemplate.types.NotificationPromoTemplateEntity
import com.dradario.custompromos.config.entities.data.promotemplate.types.RegularPromoTemplateEntity
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlin.jvm.JvmStatic
import kotlinx.serialization.serializer

internal object PromoJson {

    @JvmStatic
    public fun build(): Json {
        // A subclass not listed in these blocks cannot be decoded where its base type is expected,
        // so each new campaign, template or creative type must also be registered here.
        val serializerModule = SerializersModule {
            // For a value declared as CampaignEntity, the JSON class discriminator is matched
            // against the serial names of these eight subclasses to choose the decoder.
            polymorphic(CampaignEntity::class) {
                // serializer() takes its type from the expected KSerializer parameter, so it
                // resolves to the serializer of the class named on the same line.
                subclass(LanviTecCampaignEntity::class, serializer())
                subclass(CustomCampaignEntity::class, serializer())
                subclass(ExternalCampaignEntity::class, serializer())
                subclass(InterstitialCampaignEntity::class, serializer())
                subclass(NotificationCampaignEntity::class, serializer())
                subclass(RateRequestCustomCampaignEntity::class, serializer())
                subclass(RateRequestNativeCampaignEntity::class, serializer())
                subclass(SubscriptionCampaignEntity::class, serializer())
            }
            polymorphic(PromoTemplateEntity::class) {
                subclass(NotificationPromoTemplateEntity::class, serializer())
                subclass(RegularPromoTemplateEntity::class, serializer())
            }
            polymorphic(CreativeEntity::class) {
                subclass(BannerCreativeEntity::class, serializer())
                subclass(HtmlCreativeEntity::class, serializer())
                subclass(NotificationCreativeEntity::class, serializer())
                subclass(SystemAlertCreativeEntity::class, serializer())
            }
        }
        return Json {
            // Properties that the entity classes do not declare are skipped instead of causing a
            // decoding failure.
            ignoreUnknownKeys = true
            // Accepts loosely formatted input, such as unquoted keys or string values, that strict
            // mode would reject.
            isLenient = true
            serializersModule = serializerModule
        }
    }
}
