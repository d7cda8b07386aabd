/*
 * Captures a tile's animation event, scroll position, effect, position and scale at construction,
 * so another tile can later be given that state. The public key lets callers derive the panel key
 * index before applying.
 */
package board

import ads.callback.TileSequencer
import panel.TilesPanelView
import effect.UiState
import tile.PianoKeyActor
import tile.StyledActor

open class TileSnapshot<TileT : PianoKeyActor<*, TileStyleT>, TilesPanelViewT : TilesPanelView<*>, TileStyleT : StyledActor.Style>(tile: TileT) {

    val key: TileSequencer.TileEvent<*>? = tile.pressedAnimation
    private val size: Float = tile.scrollPosition
    private val effect: UiState? = tile.keyType
    private val startX: Float? = tile.positionX
    private val startY: Float? = tile.positionY
    private val startZ: Float? = tile.scale

    /**
     * Rebinds only when the effect and all three coordinates were captured non-null; the scroll
     * position is restored either way, and the same tile is returned.
     */
    open fun applyTo(tile: TileT, tilesPanelView: TilesPanelViewT, index: Int): TileT {
        val keyView = tilesPanelView.getKey(index)
        val effect = this.effect

        if (effect != null) {
            val startX = this.startX
            if (startX != null) {
                val startY = this.startY
                if (startY != null) {
                    val startZ = this.startZ
                    if (startZ != null) {
                        tile.bind(key, keyView, effect, startX, startY, startZ)
                    }
                }
            }
        }
        tile.scrollPosition = size
        return tile
    }

}
