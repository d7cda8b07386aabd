/*
 * Loads a sound only when needed: if the service reports the name as owned it returns successUnit
 * without further calls, otherwise it delegates to LoadAssetSoundAsyncUseCase.load, which calls
 * restorePurchase.
 */
package app.sound.usecase

import app.either.Either
import app.flow.pipeline.successUnit
import app.preferences2.Executable
import app.service.PurchaseService
import com.dradario.piano.domain.exception.Failure

class LoadAssetSoundIfAbsent(
    private val assetSoundPlayer: PurchaseService,
    private val loadAssetSoundAsyncUseCase: LoadAssetSoundAsyncUseCase,
) : Executable<String, Unit> {

    override fun execute(fileName: String): Either<Failure, Unit> {
        return if (assetSoundPlayer.isProductOwned(fileName)) {
            successUnit
        } else {
            loadAssetSoundAsyncUseCase.load(fileName)
        }
    }

}
