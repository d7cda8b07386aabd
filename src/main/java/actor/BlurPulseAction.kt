package actor

import app.result.Outcome
import effect.UiState
import tile.ActorFactory

/**
 * Makes the tile actor for each kind of tile: a short tile, a long (held) tile, and the plain and
 * points tiles of a skipped or played outcome. Each actor takes its scale from the style that
 * bind applies, so [scale] is not read here.
 */
class BlurPulseAction(scale: Float) : ActorFactory<TileActor<TileActor.TileStyle>> {

    @Suppress("UNCHECKED_CAST")
    override fun create(keyType: UiState?): TileActor<TileActor.TileStyle>? {
        return when (keyType) {
            UiState.Idle -> ShortTileActor()
            UiState.Active -> LongTileActor()
            Outcome.Skipped -> PlainTileActor()
            Outcome.Played -> PointsTileActor()
            else -> null
        } as TileActor<TileActor.TileStyle>?
    }
}
