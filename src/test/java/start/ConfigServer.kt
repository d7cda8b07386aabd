package start

import contentserver.ContentServer
import org.json.JSONObject
import java.io.File

/**
 * Starts [server] (the content server's stand-in, on this machine) serving the bundled remote config
 * (promo_config_url) with [features] (name to JSON) set in its features.
 */
fun configServer(vararg features: Pair<String, String>, server: ContentServer = ContentServer()) = server.start().apply {
    val config = JSONObject(File("src/main/assets/data/promos/en.json").readText())
    features.forEach { (key, value) -> config.getJSONObject("features").put(key, JSONObject(value)) }
    createContext("/promos") { config.toString().toByteArray() }
}
