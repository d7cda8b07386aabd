/*
 * Passes the given name straight to PurchaseService.purchaseProduct and returns its Either result
 * unchanged, keeping no state and making no checks.
 */
package app.sound.usecase

import app.either.Either
import app.preferences2.Executable
import app.service.PurchaseService
import com.dradario.piano.domain.exception.Failure

class PlayAssetSoundUseCase(
    private val assetSoundPlayer: PurchaseService,
) : Executable<String, Unit> {

    override fun execute(input: String): Either<Failure, Unit> {
       return assetSoundPlayer.purchaseProduct(input)
    }

}
