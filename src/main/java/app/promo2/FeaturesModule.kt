package app.promo2

import app.config5.AppDependencies
import app.config5.AppDependenciesProvider
import app.feature.JsonFeatureProvider
import app.modules.PipeModule
import di.providers2.ParserRegistry
import di.providers2.ProviderRegistry
import app.json.readers2.JsonValueReader
import app.services.ServiceLocator
import java.util.concurrent.Callable
import org.json.JSONException
import org.json.JSONObject

class FeaturesModule : PipeModule() {

    /**
     * One map shared by every ParserRegistry this module creates, so entries added through one are
     * seen by all.
     */
    private val serializers: MutableMap<Class<*>, JsonValueReader<*>> = mutableMapOf()

    override fun createDependencies(provider: Callable<*>): Callable<*> =
        Callable<Any?> { ParserRegistry(provider.call() as AppDependencies, serializers) }

    /**
     * A missing or non-object "features" key gives ServiceLocator.empty() instead of failing.
     * Other exceptions propagate.
     */
    override fun buildOutput(jsonObject: JSONObject, provider: AppDependenciesProvider): Any? =
        (provider as ProviderRegistry).dependencies().logger().let { logger ->
            try {
                // Built from provider.providers, so types registered earlier are available to the
                // features.
                JsonFeatureProvider(
                    features = jsonObject.getJSONObject(JSON_KEY),
                    typeProviders = provider.providers,
                    logger = logger
                ).also { logger.debug("e", "result : $it") }
            } catch (e: JSONException) {
                logger.info("e", "Can't find features in json")
                ServiceLocator.empty()
            }
        }

    companion object {
        private const val JSON_KEY = "features"
    }

}
