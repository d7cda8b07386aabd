package analytics6

/**
 * A buffered analytics event, stored for later replay.
 */
data class CachedEvent(
    val name: String,
    val params: Map<String, String>,
    val timed: Boolean
)
