/*
 * Delegates straight to the ProgressStore's getAllAwards and passes its Unit or Failure through
 * unchanged.
 */
package app.ixrerio

import app.either.Either
import app.preferences2.BaseUseCase2
import app.repository.ProgressStore
import com.dradario.piano.domain.exception.Failure

class FetchGiftsUseCase(private val ixreRioRepository: ProgressStore)
    : BaseUseCase2<Unit, Unit>() {

    override suspend fun run(input: Unit): Either<Failure, Unit> =
        ixreRioRepository.getAllAwards()
}
