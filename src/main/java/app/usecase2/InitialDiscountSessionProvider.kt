package app.usecase2

import app.either.Either
import app.preferences2.BaseUseCase2
import app.source.SpecialOfferSource
import com.dradario.piano.domain.exception.Failure

/**
 * The session number at which the on-launch special offer (the initial discount) is shown, from
 * the remote settings; null when they name none.
 */
class InitialDiscountSessionProvider(
    private val specialOfferSource: SpecialOfferSource
) : BaseUseCase2<Unit, Int?>() {
    override suspend fun run(input: Unit): Either<Failure, Int?> = specialOfferSource.getSessionNumber()
}
