/*
 * Clears the PurchaseService cache and returns successUnit once clearCache returns, so any outcome
 * of clearCache never reaches callers such as StopAllSoundsUseCase.
 */
package app.sound.usecase

import app.either.Either
import app.flow.pipeline.successUnit
import app.preferences2.Executable
import app.service.PurchaseService
import com.dradario.piano.domain.exception.Failure

class StopAssetSoundsUseCase(
    private val assetSoundPlayer: PurchaseService,
) : Executable<Unit, Unit> {

    override fun execute(input: Unit): Either<Failure, Unit> {
        assetSoundPlayer.clearCache()
        return successUnit
    }

}
