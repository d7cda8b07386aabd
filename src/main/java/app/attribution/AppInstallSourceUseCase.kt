package app.attribution

import app.either.Either
import outcome.Outcome
import app.preferences2.BaseUseCase
import app.songs3.AppInstallSourceRepository

class AppInstallSourceUseCase(
    private val appInstallSourceRepository: AppInstallSourceRepository,
) : BaseUseCase<Unit, Either<Throwable, Outcome.Active?>>() {

    /**
     * Passes the repository result through unchanged, including a null source.
     */
    override suspend fun run(params: Unit): Either<Throwable, Outcome.Active?> =
        appInstallSourceRepository.loadInstallSource()

}
