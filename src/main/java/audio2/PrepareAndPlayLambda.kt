/*
 * Calls the player's deleteValue for the named music and, on success, stops its prepared handler.
 */
package audio2

import app.either.Either
import app.flow.pipeline.flatMap
import com.dradario.piano.domain.exception.AudioFailure

private class PrepareAndPlayLambda(
        private val player: BaseMusicPlayer<Any>,
        private val name: String
) {
    suspend operator fun invoke() = player
            .deleteValue(name)
            .flatMap {
                // A missing handler yields MusicHandlerNotPreparedFailure as a Left instead of
                // throwing.
                val handler = player.preparedHandlers[name]
                if (handler != null) {
                    player.onStop(handler)
                } else {
                    Either.Left(AudioFailure.MusicHandlerNotPreparedFailure(name))
                }
            }

}
