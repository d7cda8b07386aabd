/*
 * Maps a raw loader response to a ConfigResponse for an Rx map step.
 */
package app.config2

import com.dradario.custompromos.loader.ConfigResponse
import network.loader.LoaderResponse
import io.reactivex.functions.Function

internal object ConfigResponseMapper : Function<LoaderResponse, ConfigResponse> {
    override fun apply(loaderResult: LoaderResponse): ConfigResponse {
        // Only a 2xx builds a response; anything else, e.g. a 304 after an If-None-Match header,
        // throws and reaches the subscriber's error path.
        if (loaderResult.statusCode in 200..299) {
            return ConfigResponse.fromRemote(loaderResult.headers, loaderResult.body)
        } else {
            throw IllegalStateException("Failed to load remote config. Error code: ${loaderResult.statusCode}")
        }
    }
}
