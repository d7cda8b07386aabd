/*
 * Exposes the repository's stored install source as a use case, passing the repository's Outcome
 * or Failure through unchanged.
 */
package app.attribution

import app.either.Either
import com.dradario.piano.domain.exception.Failure
import outcome.Outcome
import app.preferences2.BaseUseCase
import app.songs3.AppInstallSourceRepository

class AppInstallSourceUseCase(
    private val appInstallSourceRepository: AppInstallSourceRepository,
) : BaseUseCase<Unit, Outcome?>() {

    override suspend fun run(params: Unit): Either<Failure, Outcome?> =
        appInstallSourceRepository.getInstallSource()

}
