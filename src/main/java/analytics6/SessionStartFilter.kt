package analytics6

/**
 * Blocks `session_start` events unless explicitly allowed.
 *
 * @param blockSessionStart `true` to suppress session_start; `false` to allow it through.
 */
class SessionStartFilter(private val blockSessionStart: Boolean) : EventFilter {

    override fun matches(event: String, params: Map<String, String>): Boolean {
        // true lets the event pass, and only session_start is held back, and only while blocking
        // is on.
        return !blockSessionStart || event != "session_start"
    }
}
