/*
 * Suspends until playbackState emits RESUMED, then plays the tile-fail effect for a RESPAWN reset.
 */
package app.presentation.game

import app.gameevent.GameEvent
import app.presentation.game.base.BaseGamePresenter
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.first

internal suspend fun GamePresenter.awaitGameState() {
        playbackState.asFlow().first { state ->
            state == BaseGamePresenter.GameState.RESUMED
        } as BaseGamePresenter.GameState
        playTileFailEffectOf(GameEvent.ResetReason.RESPAWN)
    }
