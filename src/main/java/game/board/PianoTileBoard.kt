/*
 * Runs a piano tile board on top of the generic tiles controller. addTile attaches a board view
 * and builds the item pool; reset later walks that pool to refresh each tile's font and drawable
 * before rebuilding. For each sequencer event, initTile picks the tile's state and a time offset
 * and binds them to the tile with the key view. A running event count turns every 40th or 30th
 * event into an outcome tile unless speed-up is on.
 */
package game.board

import ads.callback.TileSequencer
import actor.LongTileActor
import actor.PianoTileAdapter
import actor.TileActor
import app.exit.config.ExitDialogConfig
import app.items.ItemModel
import app.items.ItemPoolFactory
import app.piano.PianoGameView
import app.piano2.PianoStore
import app.result.Outcome
import app.service.GamePlayer
import app.ui.keyboard.KeyView
import app.view.PromoView
import board.TilesController
import effect.UiState
import game.tile.PianoBoard
import java.util.concurrent.TimeUnit
import tile.StyledActor

class PianoTileBoard(
    tilesListener: PromoView,
    effectEnabled: Boolean
) : TilesController<ExitDialogConfig, GamePlayer.PlayerCallback, TileActor.TileStyle, TileActor<TileActor.TileStyle>, PianoTileAdapter, PianoBoard, ItemModel, ItemPoolFactory>(
    ExitDialogConfig(effectEnabled), BASE_TIME_PER_BEAT, spread = 2, tilesListener, effectEnabled
), PianoStore {

    private companion object {
        const val BASE_TIME_PER_BEAT = 1.5f

        const val MARK_AS_PLAYED_EVERY = 40
        const val MARK_AS_SKIPPED_EVERY = 30
    }

    /**
     * Only incremented, and not cleared by reset, so the 40/30 cadence continues across board
     * resets.
     */
    private var eventCount = 0

    /**
     * Only long tiles follow the scroll length; other tile kinds stay where they are.
     */
    override fun moveTile(tile: PianoTileAdapter, length: Float) {
        val actor = tile.actor
        if (actor is LongTileActor) {
            actor.updatePosition(length)
        }
    }

    /**
     * Must run before reset, which reads both the attached view and tilesPool. The cast throws
     * ClassCastException unless the panel is also a PianoGameView.
     */
    fun addTile(tilesPanel: PianoBoard, scrollSpeed: Float) {
        attachView(tilesPanel)
        tilesPool = ItemPoolFactory(tilesPanel, scrollSpeed)
        (tilesPanel as PianoGameView).resetMultiplier()
    }

    override fun reset() {
        super.reset()
        val fontAsset = tilesPanelView.getDataSource()
        val pointsBackgroundDrawable = tilesPanelView.getEndTileDrawable()
        tilesPool.obtainedObjects.forEach { key ->
            val tileActor = key.actor
            tileActor?.updateFontAndDrawable(
                fontAsset,
                pointsBackgroundDrawable
            )
        }
        rebuildTiles()
        resetBoard()
    }

    override fun measureTile(tile: StyledActor<*>) = (tile as? LongTileActor)?.tileHeight

    override fun initTile(
        tile: PianoTileAdapter,
        event: TileSequencer.TileEvent<*>,
        keyView: KeyView
    ) {
        eventCount++

        val tileEffect = when {
            // Speed-up overrides the outcome cadence: tiles then only switch between Active for
            // delayed events and Idle.
            isSpeedUpEnabled() -> {
                if (event is TileSequencer.TileEvent.DelayedTileEvent) {
                    UiState.Active
                } else {
                    UiState.Idle
                }
            }

            // Played is checked first, so a count divisible by both, such as 120, gives Played,
            // while 90 gives Skipped.
            eventCount % MARK_AS_PLAYED_EVERY == 0 -> Outcome.Played
            eventCount % MARK_AS_SKIPPED_EVERY == 0 -> Outcome.Skipped
            event is TileSequencer.TileEvent.DelayedTileEvent -> UiState.Active
            else -> UiState.Idle
        }

        val outcomeScaleX = 1f
        val outcomeScaleY = 1f
        // Converts the event delay into scroll distance as speed per second / 1000 * delay. For
        // example, speed 600 and delay 250 give 150.
        val offset = getScrollSpeed() / TimeUnit.SECONDS.toMillis(1) * event.delay

        tile.bind(
            event,
            keyView,
            tileEffect,
            outcomeScaleX,
            outcomeScaleY,
            offset
        )
    }
}
