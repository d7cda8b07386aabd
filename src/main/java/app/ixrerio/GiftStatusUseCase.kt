/*
 * Passes the loadAwards result through as Any, with any Failure left unchanged.
 */
package app.ixrerio

import app.either.Either
import app.preferences2.BaseUseCase2
import app.repository.ProgressStore
import com.dradario.piano.domain.exception.Failure

class GiftStatusUseCase(
    private val ixreRioRepository: ProgressStore
) : BaseUseCase2<Unit, Any>() {

    override suspend fun run(input: Unit): Either<Failure, Any> =
        ixreRioRepository.loadAwards("")
}
