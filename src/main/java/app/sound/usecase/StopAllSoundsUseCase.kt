/*
 * Stops all playback by running the asset-sound stop and then clearAll on the SettingsRepository,
 * and reports the first failure of the two.
 */
package app.sound.usecase

import app.either.Either
import app.flow.pipeline.firstFailure
import app.preferences2.Executable
import app.service.SettingsRepository
import com.dradario.piano.domain.exception.Failure

class StopAllSoundsUseCase(
    private val stopAssetSounds: StopAssetSoundsUseCase,
    private val musicPlayer: SettingsRepository,
) : Executable<Unit, Unit> {

    override fun execute(input: Unit): Either<Failure, Unit> {
        // Both calls run while the list is built, before firstFailure sees it, so clearAll still
        // runs when the asset stop failed.
        return listOf(
            stopAssetSounds.execute(),
            musicPlayer.clearAll(),
        ).firstFailure()
    }

}
