/*
 * Hands a music file name to the settings repository's saveValue and returns its Either unchanged,
 * whether called directly through playMusic or through the use case's run.
 */
package app.sound.usecase

import app.either.Either
import app.preferences2.BaseUseCase2
import app.service.SettingsRepository
import com.dradario.piano.domain.exception.Failure

class PlayMusicUseCase(private val musicPlayer: SettingsRepository) : BaseUseCase2<String, Unit>() {
    suspend fun playMusic(file: String): Either<Failure, Unit> {
        // No failure is caught, mapped or retried here.
        return musicPlayer.saveValue(file)
    }

    /**
     * Same as playMusic: the request goes straight to saveValue.
     */
    suspend override fun run(request: String): Either<Failure, Unit> {
        return musicPlayer.saveValue(request)
    }
}
