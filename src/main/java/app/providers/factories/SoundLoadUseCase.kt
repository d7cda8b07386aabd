/*
 * Loads sound assets if absent. It loads the score sound for a positive scoreCount, the stars
 * sound for a positive starsCount, and the fireworks sound on every call. All loads run before any
 * result is inspected, and the results are combined so the first failure in score, stars,
 * fireworks order is returned; otherwise the call succeeds.
 */
package app.providers.factories

import app.flow.pipeline.flatMap
import app.flow.pipeline.successUnit
import app.preferences2.Executable
import domain.sounds.CompleteSoundsAssetPathRepository
import app.sound.usecase.LoadAssetSoundIfAbsent
import com.dradario.piano.domain.exception.Failure
import app.either.Either

/**
 * Loads assets sound files.
 */
class SoundLoadUseCase(
    private val soundsAssetPathRepository: CompleteSoundsAssetPathRepository,
    private val loadAssetSoundAsyncIfNeeded: LoadAssetSoundIfAbsent
) : Executable<SoundLoadUseCase.Input, Unit> {

    override fun execute(input: Input): Either<Failure, Unit> {
        // A zero or negative scoreCount skips the load and counts as success.
        val scoreLoadResult = if (input.scoreCount > 0) {
            loadAssetSoundIfNeeded(soundsAssetPathRepository.getScoresSoundPath())
        } else {
            successUnit
        }
        val starsCount = input.starsCount
        val starsLoadResult = if (starsCount > 0) {
            // The path lookup itself returns an Either. If the lookup fails, loading is skipped
            // and that failure is carried through flatMap.
            soundsAssetPathRepository.getStarsSoundPath(starsCount).flatMap(::loadAssetSoundIfNeeded)
        } else {
            successUnit
        }
        // Evaluated eagerly before combining, so the fireworks load runs even when the earlier
        // loads failed.
        val baseLoadResult = loadAssetSoundIfNeeded(soundsAssetPathRepository.getFireworksSoundPath())
        // If both stars and fireworks fail, only the stars failure is returned, though every load
        // has already run.
        return scoreLoadResult.flatMap {
            starsLoadResult.flatMap {
                baseLoadResult
            }
        }
    }

    private fun loadAssetSoundIfNeeded(path: String): Either<Failure, Unit> {
        return loadAssetSoundAsyncIfNeeded.execute(path)
    }

    /**
     * Each count only gates its own sound, and starsCount also selects the stars sound path.
     */
    data class Input(val starsCount: Int, val scoreCount: Int)
}
