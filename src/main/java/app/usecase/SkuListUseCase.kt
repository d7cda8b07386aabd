/*
 * Passes the appearancePath of the injected path source to the play-asset use case and returns its
 * Either result unchanged. The source must be a MysteryBoxSoundRepository, or the cast throws
 * ClassCastException.
 */
package app.usecase

import app.either.Either
import com.dradario.piano.domain.exception.Failure
import app.preferences2.Executable
import app.sound.usecase.PlayAssetSoundUseCase
import audio.assets.MysteryBoxSoundRepository
import domain.sounds.MysteryBoxSoundsAssetPathRepository

class SkuListUseCase(
    private val pipeline: PlayAssetSoundUseCase,
    private val sourceProvider: MysteryBoxSoundsAssetPathRepository
) : Executable<Unit, Unit> {

    override fun execute(input: Unit): Either<Failure, Unit> {
        return pipeline.execute((sourceProvider as MysteryBoxSoundRepository).appearancePath)
    }
}
