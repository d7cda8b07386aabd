/*
 * Plays one asset sound per call, chosen by the sealed input: the stars sound for a given count,
 * the score sound, or the fireworks sound. Each path is resolved from the asset path repository
 * and handed to the player. Any Failure from the lookup or from playback is returned as the
 * result.
 */
package app.providers.factories

import app.flow.pipeline.flatMap
import app.preferences2.Executable
import domain.sounds.CompleteSoundsAssetPathRepository
import app.sound.usecase.PlayAssetSoundUseCase
import com.dradario.piano.domain.exception.Failure
import app.either.Either

/**
 * Plays asset sound files.
 */
class SoundPlayUseCase(
    private val soundsAssetPathRepository: CompleteSoundsAssetPathRepository,
    private val soundPlayer: PlayAssetSoundUseCase
) : Executable<SoundPlayUseCase.SoundPlayInput, Unit> {

    override fun execute(input: SoundPlayInput): Either<Failure, Unit> {
        // The when expression is exhaustive over the sealed class, so a new subclass will not
        // compile until it is handled here. If the stars path lookup fails, playback is skipped
        // and that failure is returned.
        return when (input) {
            is SoundPlayInput.StarsInput -> soundsAssetPathRepository.getStarsSoundPath(input.starsCount).flatMap(::playAssetSound)
            // The score and fireworks paths are plain strings, so for these inputs only playback
            // can fail.
            SoundPlayInput.ScoreInput -> playAssetSound(soundsAssetPathRepository.getScoresSoundPath())
            SoundPlayInput.BaseSoundInput -> playAssetSound(soundsAssetPathRepository.getFireworksSoundPath())
        }
    }

    private fun playAssetSound(path: String): Either<Failure, Unit> {
        return soundPlayer.execute(path)
    }

    /**
     * StarsInput carries the count that selects its sound path; the other inputs need no data.
     */
    sealed class SoundPlayInput {
        data class StarsInput(val starsCount: Int) : SoundPlayInput()

        object ScoreInput : SoundPlayInput()

        object BaseSoundInput : SoundPlayInput()
    }
}
