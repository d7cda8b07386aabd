package app.source

import app.either.Either
import com.dradario.piano.domain.exception.Failure

/**
 * The remote settings of the special offer: when it shows, its product and how its screen looks.
 */
interface SpecialOfferSource {

    suspend fun getSessionNumber(): Either<Failure, Int?>

    suspend fun isAfterOnBoardingEnabled(): Either<Failure, Boolean>

    suspend fun isOnLaunchEnabled(): Either<Failure, Boolean>

    suspend fun getSku(): Either<Failure, String>

    suspend fun getCloseButtonOpacity(): Either<Failure, Float?>

    suspend fun getPurchaseButtonText(): Either<Failure, String?>
}
