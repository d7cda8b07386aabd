package analytics.api

interface TrackableEvent {
    val eventName: String

    /**
     * Parameter names and values are both plain strings.
     */
    val parameters: Map<String, String>
}
