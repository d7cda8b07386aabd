/*
 * Starts loading the named music and suspends until that load completes.
 */
package audio2

private class AwaitDeferredLambda(
        private val player: BaseMusicPlayer<Any>,
        private val name: String
) {
    suspend operator fun invoke() = player.startLoad(name).await()
}
