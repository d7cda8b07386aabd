package app.ixrerio

import app.either.Either
import app.preferences2.BaseUseCase2
import app.repository.ProgressStore
import com.dradario.domain.exception.IxreRioFailure
import daily.gift.IxreRio

class FetchGiftsUseCase(private val ixreRioRepository: ProgressStore)
    : BaseUseCase2<Unit, Either<IxreRioFailure, List<IxreRio>>>() {

    /**
     * Passes the store's list or failure straight through, without filtering or reordering.
     */
    override suspend fun run(input: Unit): Either<IxreRioFailure, List<IxreRio>> =
        ixreRioRepository.getGifts()
}
