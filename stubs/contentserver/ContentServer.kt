// Stands in for the game's content server (content_base_url, http://localhost:8080/), which
// ContentApi calls, for the consent service (consent_base_url, on the same port) and for the
// subscription status server (sellator_base_url, on the same port). It serves
// the files in [dataDir], one per endpoint, whatever the locale and segment in the path:
//   {locale}/tasks                      -> tasks.json
//   {locale}/{songs}  (records)         -> {songs}.json
//   {locale}/{segment}/categories/      -> categories.json
//   {locale}/{segment}/instruments/     -> instruments.json
//   {locale}/{segment}/current_tasks    -> current_tasks.json
//   consent                             -> consent.json (the consent service, consent_base_url: the
//                                          user's region answer, {"dialogType", "minAge", "country"})
//   sellator/user/{id}/bundle/{package}/subscribed -> subscribed.json (whether the user id is
//                                          subscribed to the package, {"status", "subscribed"})
// Anything else answers 404. Other paths on the same port (e.g. /promos) can be added through
// [createContext]. Run: java -cp target/classes:<kotlin-stdlib> contentserver.ContentServerKt [port] [dataDir]
package contentserver

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

class ContentServer(private val dataDir: File = File("stubs/contentserver/data")) {
    private var server: HttpServer? = null

    fun start(port: Int = 8080): ContentServer {
        val server = HttpServer.create(InetSocketAddress("localhost", port), 0)
        server.createContext("/") { exchange ->
            val parts = exchange.requestURI.path.split("/").filter { it.isNotEmpty() }
            val file = File(dataDir, "${parts.lastOrNull()}.json")
            val body = if ((parts.size in 2..3 || parts == listOf("consent") || parts.firstOrNull() == "sellator") && file.isFile) file.readBytes() else null
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (body != null) 200 else 404, body?.size?.toLong() ?: -1)
            exchange.responseBody.use { out -> body?.let(out::write) }
        }
        server.start()
        this.server = server
        return this
    }

    /** Serves another path on the same port (more specific paths win over the content endpoints). */
    fun createContext(path: String, body: () -> ByteArray) {
        server!!.createContext(path) { exchange ->
            val bytes = body()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    fun stop() {
        server?.stop(0)
        server = null
    }
}

fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toInt() ?: 8080
    ContentServer(File(args.getOrNull(1) ?: "stubs/contentserver/data")).start(port)
    println("Content server on http://localhost:$port/")
}
