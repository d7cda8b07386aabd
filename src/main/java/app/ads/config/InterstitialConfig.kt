package app.ads.config

/**
 * Configuration for an interstitial placement; a cap of -1 means no limit.
 */
class InterstitialConfig(
        id: String,
        enabled: Boolean = true,
        val cap: Int = -1
) : PlacementConfig(id, enabled)
