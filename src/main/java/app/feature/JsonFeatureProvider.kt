/*
 * Resolves a feature by reading the JSON object stored under its name and parsing it into the
 * requested class with the shared parser registry.
 */
package app.feature

import app.logging.Logger2
import app.json.readers2.JsonValueReader
import app.services.ServiceLocator
import org.json.JSONObject

class JsonFeatureProvider(
    private val json: JSONObject,
    private val parsers: Map<Class<*>, JsonValueReader<*>>,
    private val logger: Logger2
) : ServiceLocator {

    /**
     * Built once per provider and shared by every get call.
     */
    private val registry = ParserRegistry(parsers, logger)

    /**
     * Returns null when the name has no JSON object and also when parsing throws
     * IllegalStateException; any other exception reaches the caller.
     */
    override operator fun <F> get(name: String, clazz: Class<F>): F? {
        val featureJson = json.optJSONObject(name)
        var feature: F? = null
        if (featureJson != null) {
            try {
                feature = JsonFeatureObjectParser(featureJson, registry).parse(clazz)
            } catch (e: IllegalStateException) {
                logError(name, clazz, e)
            }
        } else {
            logError(name, clazz, null)
        }
        return feature
    }

    /**
     * A null throwable marks a missing entry and is logged at info level; a parse failure is
     * logged as an error together with its exception.
     */
    private fun <F> logError(name: String, clazz: Class<F>, e: Throwable?) {
        if (e == null) {
            logger.info("n", "Cannot parse feature! name = $name, " + "class = $clazz")
        } else {
            logger.error("n", e)
        }
    }

    companion object
}
