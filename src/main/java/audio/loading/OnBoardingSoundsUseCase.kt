/*
 * Suspending use case that fetches one sound path for a level range and plays it as music. A
 * failed path lookup is returned without calling the player.
 */
package audio.loading

import app.content2.LevelRange
import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.preferences2.BaseUseCase2
import app.sound.usecase.PlayMusicUseCase
import com.dradario.piano.domain.exception.Failure
import repository.AudioAssetPathRepository

class OnBoardingSoundsUseCase(
    private val onBoardingAudioAssetPathRepository: AudioAssetPathRepository,
    private val loader: PlayMusicUseCase
) : BaseUseCase2<LevelRange, Unit>() {

    override suspend fun run(input: LevelRange): Either<Failure, Unit> {
        return onBoardingAudioAssetPathRepository.getSoundPath(input).flatMapSuspending {
            loader.run(it)
        }
    }
}
