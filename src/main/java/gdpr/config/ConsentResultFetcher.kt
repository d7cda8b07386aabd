/*
 * Fetches a consent result with an HTTP GET to the given URL and decodes the response body as JSON
 * into ConsentResultSerializable. As a Callable, call() blocks on the network and can be submitted
 * to an executor, with connect and read each limited to 5000 ms.
 */
package gdpr.config

import com.dradario.gdpr.base.ConsentResultSerializable
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable
import kotlinx.serialization.json.Json

class ConsentResultFetcher(
    private val url: String
) : Callable<ConsentResultSerializable> {

    override fun call(): ConsentResultSerializable {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.apply {
            requestMethod = "GET"
            connectTimeout = 5000
            readTimeout = 5000
        }

        val response = StringBuilder()
        // Lines are joined without their line breaks, which JSON parsing tolerates; an HTTP error
        // status makes inputStream throw an IOException, which call() propagates.
        val bufferedReader = BufferedReader(InputStreamReader(connection.inputStream))
        bufferedReader.use { reader ->
            var line: String?
            do {
                line = reader.readLine()
                line?.let(response::append)
            } while (line != null)
        }

        val serializedModel = ConsentResultSerializable.serializer()
        return Json.decodeFromString(serializedModel, response.toString())
    }
}
