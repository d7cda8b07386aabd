package app.promo2

import app.analytics10.SegmentAnalyticsBridge
import promo.campaign.CampaignToPromoMapper
import com.dradario.custompromos.config.entities.data.campaign.CampaignEntity
import com.dradario.custompromos.config.entities.data.limit.LimitEntity
import com.dradario.custompromos.config.entities.data.placement.PlacementEntity
import com.dradario.custompromos.config.entities.data.promotemplate.PromoTemplateEntity
import com.dradario.custompromos.config.entities.data.segment.SegmentEntity
import dependencies.AppComponent
import dependencies.AppComponentImpl
import promo.controller2.PromoControllerImpl
import app.config5.AppDependencies
import app.config5.AppDependenciesProvider
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KTypeProjection
import java.util.concurrent.Callable
import app.promo.mapping.CampaignMapper
import app.model.DataHolder
import org.json.JSONObject
import app.modules.PipeModule
import app.segment.Segment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions

/**
 * Turns the campaign section of the config JSON into a PromoControllerImpl, with segments and
 * activity-visibility handling wired in.
 */
class CampaignModule(
    private val jsonParser: Json,
    private val entityMapper: SegmentAnalyticsBridge,
    private val campaignBuilder: CampaignMapper,
    private val placementBuilder: CampaignToPromoMapper
) : PipeModule() {

    /**
     * Every call builds a new AppComponentImpl from the provider's result.
     */
    override fun createDependencies(provider: Callable<*>): Callable<*> =
        ProviderCallable<Any?>(provider)

    /**
     * Any failure while parsing or wiring is logged together with the whole JSON. It is then
     * rethrown as IllegalArgumentException with the original cause.
     */
    override fun buildOutput(jsonObject: JSONObject, provider: AppDependenciesProvider): Any? =
        with((provider as AppComponent).appDependencies.userRepository) {
            try {
                // Segments are parsed before campaigns, so a bad "segments" array fails before any
                // campaign work starts.
                provider.let { appComponent ->
                    parseSegments(jsonObject).let { segments ->
                        parseCampaignList(jsonObject).let {
                            placementBuilder.mapCampaigns(it, appComponent)
                        }.let { campaigns ->
                            appComponent.appDependencies.configSingle
                                .filter(ActivityPromoFilter.instance)
                                .map(PromoActivityExtractor.instance)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    PromoActivityConsumer(appComponent),
                                    Functions.ON_ERROR_MISSING,
                                    Functions.EMPTY_ACTION,
                                    Functions.emptyConsumer()
                                )
                            PromoControllerImpl(
                                campaigns,
                                appComponent.appDependencies.sender,
                                this,
                                appComponent.appDependencies.preferences,
                                appComponent.appDependencies.sessionInfo,
                                appComponent.appDependencies.configSingle,
                                appComponent.tracker,
                                segments
                            )
                        }
                    }
                }
            } catch (thr: Throwable) {
                // The full JSON object is written to the log here.
                info(TAG, "Can't parse campaigns. Json: $jsonObject")
                throw IllegalArgumentException("Can't parse campaigns", thr)
            }
        }

    /**
     * All five arrays are required. A missing or non-array key makes getJSONArray throw
     * JSONException, which buildOutput reports as IllegalArgumentException.
     */
    private fun parseCampaignList(jsonObject: JSONObject): List<DataHolder> =
        with(jsonParser) {
            // The array is serialized back to a string so jsonParser can decode it. The reflected
            // type is List<CampaignEntity>, which matches the cast below.
            val campaigns = jsonObject.getJSONArray("campaigns")
                .toString()
                .let { json ->
                    decodeFromString(
                        serializer(
                            serializersModule,
                            Reflection.typeOf(
                                List::class.java,
                                KTypeProjection.invariant(
                                    Reflection.typeOf(
                                        CampaignEntity::class.java
                                    )
                                )
                            )
                        ),
                        json
                    ).let { it as List<CampaignEntity> }
                }
            val placements = jsonObject.getJSONArray("ad-placements")
                .toString()
                .let { json ->
                    decodeFromString(
                        serializer(
                            serializersModule,
                            Reflection.typeOf(
                                List::class.java,
                                KTypeProjection.invariant(
                                    Reflection.typeOf(
                                        PlacementEntity::class.java
                                    )
                                )
                            )
                        ),
                        json
                    ).let { it as List<PlacementEntity> }
                }
            val templates = jsonObject.getJSONArray("promo-templates")
                .toString()
                .let { json ->
                    decodeFromString(
                        serializer(
                            serializersModule,
                            Reflection.typeOf(
                                List::class.java,
                                KTypeProjection.invariant(
                                    Reflection.typeOf(
                                        PromoTemplateEntity::class.java
                                    )
                                )
                            )
                        ),
                        json
                    ).let { it as List<PromoTemplateEntity> }
                }
            // "segments" is decoded here and again in parseSegments. Each decode yields its own
            // entity list.
            val segments = jsonObject.getJSONArray("segments")
                .toString()
                .let { json ->
                    decodeFromString(
                        serializer(
                            serializersModule,
                            Reflection.typeOf(
                                List::class.java,
                                KTypeProjection.invariant(
                                    Reflection.typeOf(
                                        SegmentEntity::class.java
                                    )
                                )
                            )
                        ),
                        json
                    ).let { it as List<SegmentEntity> }
                }
            val limits = jsonObject.getJSONArray("limits")
                .toString()
                .let { json ->
                    decodeFromString(
                        serializer(
                            serializersModule,
                            Reflection.typeOf(
                                List::class.java,
                                KTypeProjection.invariant(
                                    Reflection.typeOf(
                                        LimitEntity::class.java
                                    )
                                )
                            )
                        ),
                        json
                    ).let { it as List<LimitEntity> }
                }
            // Placements, templates, segments and limits are passed alongside the campaigns for
            // campaignBuilder to combine.
            campaignBuilder.createCampaigns(campaigns, placements, templates, segments, limits)
        }

    /**
     * Keeps the entity order. Every entity maps to one Segment, and duplicates are kept.
     */
    private fun parseSegments(jsonObject: JSONObject): List<Segment> =
        with(jsonParser) {
            jsonObject.getJSONArray("segments")
                .toString()
                .let { json ->
                    decodeFromString(
                        serializer(
                            serializersModule,
                            Reflection.typeOf(
                                List::class.java,
                                KTypeProjection.invariant(
                                    Reflection.typeOf(
                                        SegmentEntity::class.java
                                    )
                                )
                            )
                        ),
                        json
                    ).let { it as List<SegmentEntity> }
                }
                .let { segmentEntities ->
                    mutableListOf<Segment>().let { segments ->
                        segmentEntities.forEach {
                            segments.add(entityMapper.toSegment(it))
                        }
                        segments
                    }
                }
        }

    /**
     * The cast throws ClassCastException if the provider does not return AppDependencies.
     */
    private class ProviderCallable<V>(private val provider: Callable<*>) : Callable<Any?> {
        override fun call(): Any =
            AppComponentImpl(provider.call() as AppDependencies)
    }

    private companion object {
        const val TAG = "CampaignModule"
    }

}
