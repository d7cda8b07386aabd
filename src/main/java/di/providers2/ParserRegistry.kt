/*
 * Supplies a fixed map of JSON value readers keyed by target class, along with the dependencies
 * object it was built with, and logs a debug line once on construction.
 */
package di.providers2

import app.config5.AppDependencies
import app.json.readers2.JsonValueReader

class ParserRegistry(
    private val initialLogger: AppDependencies,
    private val parsers: Map<Class<*>, JsonValueReader<*>>,
) : ProviderRegistry {

    private val logger: AppDependencies?
        get() = initialLogger
    override val providers: Map<Class<*>, JsonValueReader<*>>
        get() = parsers
    override fun getAppDependencies(): AppDependencies = logger!!

    init {
        initialLogger.userRepository.debug("b","created")
    }

    companion object {
    }
}
