/*
 * Builds a map from each of two reset reasons to an immortal-mode state, reading a flag and
 * per-reason durations from MetricStore. run only delegates to buildImmortalState, which resolves
 * both reasons through one helper. The result is always a Right, because read failures turn into
 * defaults instead of being passed on.
 */
package app.gameflow

import app.either.Either
import app.flow.pipeline.getOrNull
import app.gameevent.EntryMap
import app.gameevent.GameEvent as ImmortalMode
import app.repository.MetricStore
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure

class ImmortalModeUseCase(
    private val featureGameRepository: MetricStore,
) : BaseUseCase2<Unit, EntryMap>() {

    override suspend fun run(params: Unit): Either<Failure, EntryMap> = buildImmortalState()

    suspend fun buildImmortalState(): Either<Failure, EntryMap> {
        // Example with the flag on: a failed or null respawn read gives Enabled(5f), a stored 2f
        // gives Enabled(2f), and a stored 0f gives Disabled.
        val respawn = resolveImmortalDuration(featureGameRepository::getImmortalModeDurationInSecondsAfterRespawn, 5f)
        val tileFail = resolveImmortalDuration(featureGameRepository::getImmortalModeDurationInSecondsAfterFail, 3f)
        return Either.Right(
            EntryMap(
                mapOf(
                    ImmortalMode.ResetReason.RESPAWN to respawn,
                    ImmortalMode.ResetReason.TILE_FAIL to tileFail,
                )
            )
        )
    }

    private suspend fun resolveImmortalDuration(
        getDuration: suspend () -> Either<Failure, Float?>,
        default: Float,
    ): ImmortalMode {
        // The flag is read once per reason, so twice per build, and the duration isn't read at all
        // when it is off.
        return if (!isImmortalEnabled()) {
            ImmortalMode.Disabled
        } else {
            // getOrNull turns both a failed read and a null value into the default.
            val duration = getDuration().getOrNull() ?: default
            // Only a strictly positive duration enables the mode, so a stored zero or negative
            // value disables it.
            if (duration > 0) ImmortalMode.Enabled(duration) else ImmortalMode.Disabled
        }
    }

    // Treated as enabled when the flag can't be read.
    private suspend fun isImmortalEnabled(): Boolean {
        return featureGameRepository.isEnabled().getOrNull() ?: true
    }

    private companion object
}
