/*
 * Prepares the named music from assets only when the player holds no prepared handler for it,
 * storing the new handler; an already prepared name succeeds at once.
 */
package audio2

import app.flow.pipeline.flatMap
import app.flow.pipeline.peek
import app.flow.pipeline.successUnit

private class PrepareIfAbsentLambda(
        private val player: BaseMusicPlayer<Any>,
        private val name: String
) {
    suspend operator fun invoke() = if (name !in player.preparedHandlers) {
        player
                .prepareFromAssets(name)
                .flatMap { preparedMusicHandler ->
                    player.preparedHandlers[name] = preparedMusicHandler
                    successUnit
                }
                .also { result ->
                    result.peek {
                        // Once the result is formed, the name is dropped from pendingLoads through
                        // peek.
                        player.pendingLoads.remove(name)
                    }
                }
    } else {
        successUnit
    }
}
