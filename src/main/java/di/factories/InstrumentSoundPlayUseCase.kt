/*
 * Plays the unlocking sound: it asks the asset path repository for that sound's path and hands it
 * to the asset-playing use case, returning that use case's Either result.
 */
package di.factories

import app.either.Either
import app.preferences2.Executable
import app.sound.usecase.PlayAssetSoundUseCase
import com.dradario.piano.domain.exception.Failure
import instruments.InstrumentsSoundsAssetPathRepository

class InstrumentSoundPlayUseCase(
    private val instrumentsSoundsAssetPathRepository: InstrumentsSoundsAssetPathRepository,
    private val playAssetSoundAsync: PlayAssetSoundUseCase
) : Executable<Unit, Unit> {

    /**
     * The Unit input carries nothing; which sound plays is decided entirely by
     * getUnlockingSoundPath.
     */
    override fun execute(input: Unit): Either<Failure, Unit> {
        val soundPath = instrumentsSoundsAssetPathRepository.getUnlockingSoundPath()
        return playAssetSoundAsync.execute(soundPath)
    }
}
