/*
 * Looks up the onboarding sound paths for an audio pack and page index, then passes them to the
 * asset sound player.
 */
package audio.loading

import app.content2.LevelRange
import app.either.Either
import app.flow.pipeline.flatMap
import app.preferences2.Executable
import app.sound.usecase.PlayAssetSoundUseCase
import com.dradario.piano.domain.exception.Failure
import repository.AudioAssetPathRepository

class LoadOnBoardingSoundUseCase(
    private val onBoardingAudioAssetPathRepository: AudioAssetPathRepository,
    private val loader: PlayAssetSoundUseCase
) : Executable<LoadOnBoardingSoundUseCase.Input, Unit> {

    override fun execute(input: Input): Either<Failure, Unit> {
        // flatMap runs the loader only when the path lookup succeeds, so a lookup failure is
        // returned unchanged and nothing is played.
        return onBoardingAudioAssetPathRepository.getOnBoardingSoundPaths(input.audioPack, input.pageIndex).flatMap { paths ->
            loader.execute(paths)
        }
    }

    data class Input(val audioPack: LevelRange, val pageIndex: Int)
}
