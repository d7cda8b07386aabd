/*
 * Immutable settings holding package name, store market, and debug and tablet flags.
 */
package app.billing6

data class GameConfig(
    val packageName: String,
    val market: Market,
    val isDebug: Boolean,
    val isTablet: Boolean
) {
    enum class Market { GOOGLE_PLAY, AMAZON, SAMSUNG }
}
