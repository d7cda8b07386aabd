/*
 * Extends the app dependencies provider with a map of JSON value readers, keyed by class.
 */
package di.providers2

import app.config5.AppDependenciesProvider
import app.json.readers2.JsonValueReader

interface ProviderRegistry : AppDependenciesProvider {
    val providers: Map<Class<*>, JsonValueReader<*>>
}
