/*
 * Asks a remote service over HTTP GET whether a user is subscribed to a bundle and decodes the
 * JSON reply into SubscribedStatusResponse. Network and HTTP errors surface as IOException to the
 * caller.
 */
package sellator

import android.net.Uri
import com.dradario.sellator.client.SubscribedStatusResponse
import java.io.BufferedReader
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.json.Json

internal class SubscribedStatusClient(
    private val environment: Int,
    private val baseUrl: String
) {
    /**
     * The base URL is parsed once, on the first fetch.
     */
    private val baseUri: Uri by lazy {
        Uri.parse(baseUrl)
    }
    
    @Throws(IOException::class)
    fun fetchSubscribedStatus(bundleId: String?, dradarioId: String): SubscribedStatusResponse {
        // Builds user/{dradarioId}/bundle/{bundleId}/subscribed?os=android, and appendPath encodes
        // each segment.
        val subscribedUri = baseUri.buildUpon()
            .appendPath("user")
            .appendPath(dradarioId)
            .appendPath("bundle")
            .appendPath(bundleId)
            .appendPath("subscribed")
            .appendQueryParameter("os", "android")
            .build()
        
        val urlConnection = URL(subscribedUri.toString()).openConnection() as HttpURLConnection
        
        return urlConnection.run {
            requestMethod = "GET"

            // Both connecting and reading give up after 5000 ms each, and a timeout is thrown as
            // an IOException.
            connectTimeout = 5000
            readTimeout = 5000
            
            // Reading inputStream sends the request, and HttpURLConnection throws an IOException
            // here for error status codes of 400 and above.
            val responseString = inputStream
                .bufferedReader()
                .use(BufferedReader::readText)
            
            // The default Json configuration rejects keys that the response class does not declare
            // and throws a SerializationException for them.
            Json.decodeFromString(SubscribedStatusResponse.serializer(), responseString)
        }
    }
}
