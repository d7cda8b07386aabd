package app.usecase

import app.either.Either
import app.preferences2.Executable
import app.sound.usecase.PlayAssetSoundUseCase
import audio.assets.MysteryBoxSoundRepository
import vd.SourceProvider

class SkuListUseCase(
    private val pipeline: PlayAssetSoundUseCase,
    private val sourceProvider: SourceProvider
) : Executable<Unit, Either<*, *>> {

    override fun execute(input: Unit): Either<*, *> {
        // The cast is unchecked: any other SourceProvider throws ClassCastException on every
        // execute, and the Unit input is ignored.
        return pipeline.execute((sourceProvider as MysteryBoxSoundRepository).appearancePath)
    }
}
