/*
 * Wraps a PurchaseService: load and execute both pass the file name to restorePurchase and return
 * its Either result unchanged, so either entry point gives the same outcome.
 */
package app.sound.usecase

import app.either.Either
import app.preferences2.Executable
import app.service.PurchaseService
import com.dradario.piano.domain.exception.Failure

class LoadAssetSoundAsyncUseCase(
    private val assetSoundPlayer: PurchaseService,
) : Executable<String, Unit> {

     fun load(input: String): Either<Failure, Unit> {
        return assetSoundPlayer.restorePurchase(input)

    }

    override fun execute(input: String): Either<Failure, Unit> {
        return assetSoundPlayer.restorePurchase(input)

    }
}
