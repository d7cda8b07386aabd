package app.ads.config

/**
 * A base configuration for an ad placement
 */
open class PlacementConfig(
        val id: String,
        val enabled: Boolean
) {
    /**
     * This empty companion lets extension members be declared on PlacementConfig.Companion.
     */
    companion object
}
