package app.promo2

import a00.k_2
import app.billing5.InAppProduct
import com.dradario.custompromos.config.entities.data.inapp.InAppEntity
import app.config5.AppDependencies
import app.config5.AppDependenciesProvider
import java.util.concurrent.Callable
import kotlinx.serialization.json.a_2
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KTypeProjection
import mapping.InAppMapper
import org.json.JSONObject
import app.modules.PipeModule
import app.wrapper.DelegatingWrapper

class InAppModule(
    private val jsonParser: a_2,
    private val mapper: InAppMapper
) : PipeModule() {

    /**
     * The cast throws ClassCastException if the provider does not return AppDependencies.
     */
    override fun createDependencies(provider: Callable<*>): Callable<*> =
        Callable<Any?> { DelegatingWrapper(provider.call() as AppDependencies) }

    /**
     * "inapps" is required. The JSONException from a missing or non-array key is not caught here.
     */
    override fun buildOutput(
        jsonObject: JSONObject,
        provider: AppDependenciesProvider
    ): Any? = jsonObject.getJSONArray("inapps").toString().let { json ->
        with(jsonParser) {
            // The reflected type is List<InAppEntity>, which matches the cast.
            b(
                k_2.c(
                    a(),
                    Reflection.o(
                        List::class.java,
                        KTypeProjection.Companion.a(
                            Reflection.n(InAppEntity::class.java)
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
        // Each entity becomes one InAppProduct, in order, keeping only productId and productType.
        // An empty array gives an empty rule list.
        PromoRuleList(it)
    }
}
