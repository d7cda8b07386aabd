package app.providers.factories

import app.flow.pipeline.flatMap
import app.preferences2.Executable
import app.sound.repository.SoundsAssetPathRepository
import app.sound.usecase.PlayAssetSoundUseCase
import com.dradario.piano.domain.exception.Failure
import app.either.Either

/**
 * Plays asset sound files.
 */
class SoundPlayUseCase(
    private val soundsAssetPathRepository: SoundsAssetPathRepository,
    private val soundPlayer: PlayAssetSoundUseCase
) : Executable<SoundPlayUseCase.SoundPlayInput, Unit> {

    override fun execute(input: SoundPlayInput): Either<Failure, Unit> {
        // Plays exactly one sound per call. A failed stars path lookup is returned without
        // playing. A new SoundPlayInput subtype must be handled here.
        return when (input) {
            is SoundPlayInput.Stars -> soundsAssetPathRepository.getStarsSoundPath(input.starsCount).flatMap(::playAssetSound)
            SoundPlayInput.ScoreInput -> playAssetSound(soundsAssetPathRepository.getScoreSoundPath())
            SoundPlayInput.BaseSoundInput -> playAssetSound(soundsAssetPathRepository.getBaseSoundPath())
        }
    }

    private fun playAssetSound(path: String): Either<Failure, Unit> {
        return soundPlayer.execute(path)
    }

    /**
     * Stars carries the count that selects its sound path; the other inputs need no data.
     */
    sealed class SoundPlayInput {
        data class Stars(val starsCount: Int) : SoundPlayInput()

        object ScoreInput : SoundPlayInput()

        object BaseSoundInput : SoundPlayInput()
    }
}
