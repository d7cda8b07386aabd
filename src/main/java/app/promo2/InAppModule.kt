/*
 * Reads the "inapps" array from config JSON into InAppProduct values and wraps them in a
 * PromoRuleList; createDependencies only wraps the dependencies in a DelegatingWrapper.
 */
package app.promo2

import app.billing5.InAppProduct
import com.dradario.custompromos.config.entities.data.inapp.InAppEntity
import app.config5.AppDependencies
import app.config5.AppDependenciesProvider
import java.util.concurrent.Callable
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KTypeProjection
import app.promo.mapping.ConsumableMapper
import org.json.JSONObject
import app.modules.PipeModule
import app.wrapper.DelegatingWrapper

class InAppModule(
    private val jsonParser: Json,
    private val mapper: ConsumableMapper
) : PipeModule<Any?, Any?, AppDependenciesProvider>() {

    override fun createDependencies(provider: Callable<AppDependencies>): Callable<AppDependenciesProvider> =
        Callable<AppDependenciesProvider> { DelegatingWrapper(provider.call() as AppDependencies) }

    /**
     * The provider argument is not used. A missing or non-array "inapps" key throws JSONException,
     * which is not caught here.
     */
    override fun buildOutput(
        jsonObject: JSONObject,
        provider: AppDependenciesProvider
    ): Any? = jsonObject.getJSONArray("inapps").toString().let { json ->
        with(jsonParser) {
            // Decodes with a serializer for List<InAppEntity> looked up at runtime from the
            // parser's serializers module.
            decodeFromString(
                serializersModule.serializer(
                    Reflection.typeOf(
                        List::class.java,
                        KTypeProjection.invariant(
                            Reflection.typeOf(InAppEntity::class.java)
                        )
                    )
                ),
                json
            ).let { it as List<InAppEntity> }
        }
    }.let { inAppEntities ->
        inAppEntities.mapTo(mutableListOf<InAppProduct>()) { dataEntity ->
            InAppProduct(dataEntity.productId, dataEntity.productType)
        }
    }.let {
        // Products keep the order of the JSON array: two entries give a two-item list, and an
        // empty array gives an empty one.
        PromoRuleList(it)
    }
}
