/*
 * Resolves every sound path for a level range through the load-if-absent use case.
 */
package audio.loading

import app.content2.LevelRange
import app.either.Either
import app.flow.pipeline.firstFailure
import app.flow.pipeline.flatMap
import app.flow.pipeline.map
import app.preferences2.Executable
import app.sound.usecase.LoadAssetSoundIfAbsent
import com.dradario.piano.domain.exception.Failure
import repository.AudioAssetPathRepository

class LoadSoundPathsUseCase(
    private val audioAssetPathRepository: AudioAssetPathRepository,
    private val pathResolver: LoadAssetSoundIfAbsent
) : Executable<LevelRange, Unit> {

    override fun execute(input: LevelRange): Either<Failure, Unit> {
        // A failed path lookup skips resolving; otherwise each path yields its own Either, and
        // firstFailure reduces that collection to one overall result.
        return audioAssetPathRepository.getSoundPaths(input).map {
            it.map { path -> pathResolver.execute(path) }
        }.flatMap { it.firstFailure() }
    }
}
