/*
 * Builds the features output from config JSON. createDependencies wraps the app dependencies in a
 * ParserRegistry that shares this module's reader map, and buildOutput casts the provider to
 * ProviderRegistry to read its parsers and logger.
 */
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

class FeaturesModule : PipeModule<Any?, Any?, AppDependenciesProvider>() {

    /**
     * One map instance, keyed by class, is handed to every ParserRegistry this module creates.
     */
    private val serializers: MutableMap<Class<*>, JsonValueReader<*>> = mutableMapOf()

    /**
     * The wrapped provider is called only when the returned Callable is invoked.
     */
    override fun createDependencies(provider: Callable<AppDependencies>): Callable<AppDependenciesProvider> =
        Callable<AppDependenciesProvider> { ParserRegistry(provider.call() as AppDependencies, serializers) }

    /**
     * A missing or non-object "features" key gives ServiceLocator.NO_OP instead of failing.
     * Other exceptions propagate.
     */
    override fun buildOutput(jsonObject: JSONObject, provider: AppDependenciesProvider): Any? =
        (provider as ProviderRegistry).appDependencies.userRepository.let { logger ->
            try {
                // The built provider is logged at debug level before it is returned.
                JsonFeatureProvider(
                    json = jsonObject.getJSONObject(JSON_KEY),
                    parsers = provider.providers,
                    logger = logger
                ).also { logger.debug("e", "result : $it") }
            } catch (e: JSONException) {
                logger.info("e", "Can't find features in json")
                ServiceLocator.NO_OP
            }
        }

    companion object {
        private const val JSON_KEY = "features"
    }

}
