/*
 * Lazily builds one shared Json; Json.json() returns that same instance whatever the receiver.
 */
package json

import kotlinx.serialization.json.Json

private val defaultJson by lazy(DefaultJsonFactory)

fun Json.json(): Json = defaultJson
