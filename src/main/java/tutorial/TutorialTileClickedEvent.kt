/*
 * Describes an analytics event for a tutorial tile click, reporting the tile number and a
 * formatted click result as string parameters.
 */
package tutorial

import analytics.api.TrackableEvent
import promo.specialoffer.TileResultFormatter

class TutorialTileClickedEvent(
    tileIndex: Int,
    tileClickResult: Int
) : TrackableEvent {

    override fun getEventName(): String = "tutorial_tile_clicked"

    // Tile numbers are reported 1-based
    private val params: Map<String, String> by lazy {
        // Example: tileIndex 0 is sent as tile_numb "1"; the map is built on the first
        // getParameters call and reused afterwards.
        mapOf(
            "tile_numb" to (tileIndex + 1).toString(),
            "result" to TileResultFormatter.format(tileClickResult)
        )
    }

    override fun getParameters(): Map<String, String> = params
}
